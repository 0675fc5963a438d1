/*
 * Read-only inbound drop report, extending the cell-bearing inbound message with result and cargo
 * details.
 */
package com.sf.tdop.ascs.framework.protocol;

/**
 * <pre>
 * 得到外设：
 * 货物投递消息
 * </pre>
 */
public interface InboundDroppedMessage extends InboundCellableMessage
{
	public int getTag();

	public int getError();

	public long getCargoNo();

	public String getWaybill();
	   
	public int getLoopedCount();
}
