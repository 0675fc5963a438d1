package com.sf.tdop.ascs.framework.protocol;

/**
 * <pre>
 * 得到外设消息：
 * 格口属性填充
 * </pre>
 */
public interface InboundCellableMessage extends InboundMessage
{
	/**
	 * Cell number as sent by the device; the 1.x frames carry it as an unsigned 16-bit value.
	 */
	public int getCell();
}
