/*
 * Inbound ask-checking acknowledgement, parsed entirely by the response base class into OK status,
 * request SEQ and optional trailing payload.
 */
package com.sf.tdop.ascs.framework.protocol._2_x;

import com.sf.tdop.ascs.framework.protocol.InboundAskCheckingMessage;

import java.io.IOException;

public class InboundAskCheckingMessageImpl extends AbstractInboundResponseMessage implements InboundAskCheckingMessage {

	public InboundAskCheckingMessageImpl(byte[] source) throws IOException {
		super(source);
	}

}
