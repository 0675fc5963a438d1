/*
 * Outbound drop message configured through setters for tag, cell, error and waybill.
 */
package com.sf.tdop.ascs.framework.protocol;

/**
 * <pre>
 * 发送到外设:
 * 货物投递消息
 * </pre>
 */
public interface OutboundDroppedMessage extends OutboundMessage
{
	void setTag(int tag);

	void setCell(int cell);

	void setError(int error);

	void setWaybill(String waybill);
}
