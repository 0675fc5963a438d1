package com.sf.tdop.ascs.framework.protocol;

/**
 * <pre>
 * 外设应答：
 * 回执给系统程序自检信息
 * </pre>
 *
 */
public interface InboundSelfCheckingMessage extends InboundMessage
{
	/**
	 * True when the device reports its self-check as passed.
	 */
	public boolean isSuccessed();
}
