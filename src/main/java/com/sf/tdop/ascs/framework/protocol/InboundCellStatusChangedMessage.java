/*
 * Inbound cell message that adds a tag and a position.
 */
package com.sf.tdop.ascs.framework.protocol;

/**
 * <pre>
 * 得到外设：
 * 格口状态变化消息
 * </pre>
 */
public interface InboundCellStatusChangedMessage extends InboundCellableMessage
{
	public int getTag();

	public int getPosition();
}
