/*
 * Inbound clean-alert acknowledgement, parsed entirely by the response base class into OK status,
 * request SEQ and optional trailing payload.
 */
package com.sf.tdop.ascs.framework.protocol._2_x;

import com.sf.tdop.ascs.framework.protocol.InboundCleanAlertMessage;

import java.io.IOException;

public class InboundCleanAlertMessageImpl extends AbstractInboundResponseMessage implements InboundCleanAlertMessage {

	public InboundCleanAlertMessageImpl(byte[] source) throws IOException {
		super(source);
	}

}
