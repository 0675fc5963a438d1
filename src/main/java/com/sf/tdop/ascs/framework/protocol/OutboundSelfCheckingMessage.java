package com.sf.tdop.ascs.framework.protocol;

/**
 * <pre>
 * 系统程序请求：
 * 回执给系统程序自检信息
 * </pre>
 */
public interface OutboundSelfCheckingMessage extends OutboundMessage
{
	/**
	 * Reply flag telling whether the self-check succeeded.
	 */
	public void setSuccessed(boolean successed);
}
