/*
 * Builds the ask-for-self-check outbound frame, whose payload is only the current timestamp bytes.
 * The timestamp is recomputed on every bytes() call before the superclass is asked for the frame.
 */
package com.sf.tdop.ascs.framework.protocol._1_x;

import com.sf.tdop.ascs.framework.protocol.OutboundAskCheckingMessage;
import com.sf.tdop.ascs.framework.protocol.util.ProtocolUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class OutboundAskCheckingMessageImpl extends AbstractOutboundMessage implements OutboundAskCheckingMessage {

	public OutboundAskCheckingMessageImpl() {
		super.setInstruction(Instruction.INS_ASK_CHECKING);
	}

	@Override
	public byte[] bytes() throws IOException {
		try (ByteArrayOutputStream baos = new ByteArrayOutputStream(); DataOutputStream dos = new DataOutputStream(baos);) {
			dos.write(ProtocolUtils.timestampNow());
			// The payload is stored before super.bytes() is called, so that call sees this call's
			// fresh timestamp rather than an earlier one.
			super.setPayload(baos.toByteArray());
		}
		return super.bytes();
	}

}
