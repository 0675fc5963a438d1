package com.sf.tdop.ascs.framework.protocol;

/**
 * <pre>
 * 系统程序请求：
 * 故障报警消息
 * </pre>
 */
public interface OutboundFaultWarningMessage extends OutboundMessage
{
}
