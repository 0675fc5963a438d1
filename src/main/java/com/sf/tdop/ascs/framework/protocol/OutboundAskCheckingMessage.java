package com.sf.tdop.ascs.framework.protocol;

/**
 * <pre>
 * 系统程序请示：
 * 检测系统程序与硬件直接的联通性
 * </pre>
 */
public interface OutboundAskCheckingMessage extends OutboundMessage
{
}
