package com.sf.tdop.ascs.framework.protocol;

/**
 * <pre>
 * 得到外设：
 * 推送异常消息
 * </pre>
 */
public interface InboundAlertingMessage extends InboundMessage
{
}
