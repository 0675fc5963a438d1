package com.sf.tdop.ascs.framework.protocol;

/**
 * <pre>
 * 系统程序请示：
 * 推格口显示
 * </pre>
 */
public interface OutboundCellShowingMessage extends OutboundMessage
{
}
