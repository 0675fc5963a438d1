package com.sf.tdop.ascs.framework.protocol;

/**
 * <pre>
 * 推格口显示
 * </pre>
 */
public interface InboundCellShowingMessage extends InboundMessage
{
}
