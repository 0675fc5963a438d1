package com.sf.tdop.ascs.framework.protocol;

/**
 * <pre>
 * 得到外设：
 * 推送系统程序上线
 * </pre>
 */
public interface InboundOnlineMessage extends InboundMessage
{
	/**
	 * Identifies the device software that came online.
	 */
	public String getVendor();
}
