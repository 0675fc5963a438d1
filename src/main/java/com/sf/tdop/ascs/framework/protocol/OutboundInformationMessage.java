package com.sf.tdop.ascs.framework.protocol;

/**
 * <pre>
 * 系统程序应答：
 * 推送AGV的基本信息
 * </pre>
 */
public interface OutboundInformationMessage extends OutboundMessage
{
	/**
	 * Tells the device whether its reported versions are accepted.
	 */
	public void setCompatible(boolean isCompatible);
}
