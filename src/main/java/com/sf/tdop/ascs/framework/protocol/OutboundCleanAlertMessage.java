package com.sf.tdop.ascs.framework.protocol;

/**
 * <pre>
 * 系统程序请求：
 * 推消除警报
 * </pre>
 */
public interface OutboundCleanAlertMessage extends OutboundMessage
{
}
