/*
 * Outbound acknowledgement. bytes() wraps the caller's payload as an OK byte, the request SEQ and
 * then the payload, installs that as the parent's DATA, and lets the parent build the frame.
 */
package com.sf.tdop.ascs.framework.protocol._2_x;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class AbstractOutboundResponseMessage extends AbstractOutboundMessage {

	private long requestSequence;

	/** the caller payload, kept apart from the wrapped one so each bytes() call wraps it once */
	private byte[] source;

	@Override
	public void setPayload(byte[] payload) {
		this.source = payload;
		super.setPayload(payload);
	}

	@Override
	public byte[] bytes() throws IOException {
		try (ByteArrayOutputStream baos = new ByteArrayOutputStream(); DataOutputStream dos = new DataOutputStream(baos);) {
			// Always marks the response as successful; requestSequence is 0 when it was never set.
			dos.writeByte(OK);
			dos.write(Sequence.valueOf(this.requestSequence));
			if (source != null && source.length >= 1) {
				dos.write(source);
			}
			// Setting through super updates LEN without overwriting source, so a repeated bytes()
			// call wraps the original payload again.
			super.setPayload(baos.toByteArray());
		}
		return super.bytes();
	}

	public long getRequestSequence() {
		return requestSequence;
	}

	public void setRequestSequence(long requestSequence) {
		this.requestSequence = requestSequence;
	}

	@Override
	public String toString() {
		return String.format("RSEQ = %s, %s", this.requestSequence, super.toString());
	}

}
