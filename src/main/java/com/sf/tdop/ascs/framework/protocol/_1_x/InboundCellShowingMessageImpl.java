/*
 * Runs only the base frame validation; its DATA stays raw in getPayload() with no further parsing.
 */
package com.sf.tdop.ascs.framework.protocol._1_x;

import com.sf.tdop.ascs.framework.protocol.InboundCellShowingMessage;

import java.io.IOException;

public class InboundCellShowingMessageImpl extends AbstractInboundMessage implements InboundCellShowingMessage
{
	public InboundCellShowingMessageImpl(final byte[] buffer) throws IOException
	{
		super(buffer);
	}
}
