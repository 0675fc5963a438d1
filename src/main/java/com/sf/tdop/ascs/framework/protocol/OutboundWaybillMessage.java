/*
 * Outbound waybill message built through setters; setCell and setCells give a single-cell and a
 * multi-cell form, and the sequence can be read back.
 */
package com.sf.tdop.ascs.framework.protocol;

/**
 * <pre>
 * 推送单号
 * </pre>
 */
public interface OutboundWaybillMessage extends OutboundMessage
{
	public void setCar(int car);

	public void setCell(int cell);

	public void setCells(int[] cells);

	public long getSequence();

	public void setSequence(long sequence);

	public void setWaybill(String waybill);
}
