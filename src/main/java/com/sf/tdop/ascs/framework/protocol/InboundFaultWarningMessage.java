package com.sf.tdop.ascs.framework.protocol;

/**
 * <pre>
 * 得到外设：
 * 故障报警消息
 * </pre>
 *
 */
public interface InboundFaultWarningMessage extends InboundMessage
{
	/**
	 * Fault code as text, read together with the reporting vendor.
	 */
	public String getCode();

	public String getVendor();
}
