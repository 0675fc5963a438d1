package com.sf.tdop.ascs.framework.protocol;

/**
 * <pre>
 * 发送到外设：
 * 推送异常消息
 * </pre>
 */
public interface OutboundAlertingMessage extends OutboundMessage
{
}
