/*
 * Waybill message variant that also reports length, width, height and weight.
 */
package com.sf.tdop.ascs.framework.protocol;

/**
 * <pre>
 * 得到外设：
 * 推送称重设备的长、宽、高及重量
 * </pre>
 */
public interface InboundWaybill90Message extends InboundWaybillMessage
{
	int getLength();

	int getWidth();

	int getHeight();

	long getWeight();
}
