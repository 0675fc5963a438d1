package com.sf.tdop.ascs.framework.protocol;

/**
 * <pre>
 * 外设应答：
 * 检测系统程序与硬件直接的联通性
 * </pre>
 */
public interface InboundAskCheckingMessage extends InboundMessage
{
}
