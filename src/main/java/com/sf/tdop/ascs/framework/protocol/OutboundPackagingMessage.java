/*
 * Outbound packaging-status message configured by setting a cell and a position.
 */
package com.sf.tdop.ascs.framework.protocol;

/**
 * <pre>
 * 发送到外设:
 * 推拍照包裹状态
 * </pre>
 */
public interface OutboundPackagingMessage extends OutboundMessage
{
	void setCell(int cell);

	void setPosition(int position);
}
