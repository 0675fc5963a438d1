package com.sf.tdop.ascs.framework.protocol._2_x;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Response frames whose DATA is OK, the request SEQ and then any caller payload.
 */
public abstract class AbstractOutboundResponseMessage extends AbstractOutboundMessage {

	private long requestSequence;

	@Override
	public byte[] bytes() throws IOException {
		// Calling bytes() twice wraps the payload again, because setPayload below replaces the
		// stored payload with the wrapped one.
		byte[] source = super.getPayload();
		try (ByteArrayOutputStream baos = new ByteArrayOutputStream(); DataOutputStream dos = new DataOutputStream(baos);) {
			// The status byte is always OK; no FAILED response is produced here.
			dos.writeByte(OK);
			dos.write(Sequence.valueOf(this.requestSequence));
			if (source != null && source.length >= 1) {
				dos.write(source);
			}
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
