/*
 * Outbound cell-status message exposing only setters, for its cell, position and tag.
 */
package com.sf.tdop.ascs.framework.protocol;

/**
 * <pre>
 * 发送到外设：
 * 格口状态变化消息
 * </pre>
 */
public interface OutboundCellStatusChangedMessage extends OutboundMessage
{
	void setCell(int cell);

	void setPosition(int position);

	void setTag(int tag);
}
