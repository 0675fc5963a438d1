/*
 * Inbound cell-showing acknowledgement, parsed entirely by the response base class into OK status,
 * request SEQ and optional trailing payload.
 */
package com.sf.tdop.ascs.framework.protocol._2_x;

import com.sf.tdop.ascs.framework.protocol.InboundCellShowingMessage;

import java.io.IOException;

public class InboundCellShowingMessageImpl extends AbstractInboundResponseMessage implements InboundCellShowingMessage {

	public InboundCellShowingMessageImpl(byte[] source) throws IOException {
		super(source);
	}

}
