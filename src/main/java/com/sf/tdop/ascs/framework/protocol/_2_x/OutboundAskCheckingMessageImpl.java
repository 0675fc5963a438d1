/*
 * Builds an outbound ask-checking request whose whole payload is the bytes returned by
 * ProtocolUtils.timestampNow().
 */
package com.sf.tdop.ascs.framework.protocol._2_x;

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
		
		try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
				DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);) {
			// The timestamp is taken on each bytes() call rather than at construction, so every
			// call stores a fresh payload before delegating to super.bytes().
			dataOutputStream.write(ProtocolUtils.timestampNow());
			super.setPayload(byteArrayOutputStream.toByteArray());
		}
		
		return super.bytes();
	}
	
}
