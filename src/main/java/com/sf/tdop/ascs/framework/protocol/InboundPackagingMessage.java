package com.sf.tdop.ascs.framework.protocol;

/**
 * <pre>
 * 得到外设：
 * 推拍照包裹状态
 * </pre>
 */
public interface InboundPackagingMessage extends InboundCellableMessage
{
	/**
	 * Position value reported with the cell for the packaging status.
	 */
	public int getPosition();
}
