/*
 * Inbound alerting acknowledgement, parsed entirely by the response base class into OK status,
 * request SEQ and optional trailing payload.
 */
package com.sf.tdop.ascs.framework.protocol._2_x;

import com.sf.tdop.ascs.framework.protocol.InboundAlertingMessage;

import java.io.IOException;

public class InboundAlertingMessageImpl extends AbstractInboundResponseMessage implements InboundAlertingMessage {

	public InboundAlertingMessageImpl(byte[] source) throws IOException {
		super(source);
		
	}

}
