package com.sf.tdop.ascs.framework.protocol;

/**
 * <pre>
 * 发送到外设
 * 推送系统程序上线
 * </pre>
 */
public interface OutboundOnlineMessage extends OutboundMessage
{
}
