/*
 * Read-only inbound waybill push carrying car, cargo number, waybill and sequence.
 */
package com.sf.tdop.ascs.framework.protocol;

/**
 * <pre>
 * 得到外设：
 * 推送单号
 * </pre>
 */
public interface InboundWaybillMessage extends InboundMessage
{
	public int getCar();

	public long getCargoNo();

	public String getWaybill();

	public long getSequence();
}
