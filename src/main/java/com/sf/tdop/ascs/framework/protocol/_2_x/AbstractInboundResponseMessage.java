/*
 * Decodes the DATA of an inbound acknowledgement as an OK byte, then the SEQ of the request being
 * answered, then optional trailing bytes that become this class's payload.
 */
package com.sf.tdop.ascs.framework.protocol._2_x;

import com.sf.tdop.ascs.framework.protocol.exception.IllegalProtocolFormatException;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public abstract class AbstractInboundResponseMessage extends AbstractInboundMessage {

	private byte[] payload;
	private boolean ok;
	private long requestSequence;
	
	public AbstractInboundResponseMessage(byte[] source) throws IOException {
		super(source);
		// The call must go through super, because this class overrides getPayload() and its own
		// field is still null here.
		byte[] payload = super.getPayload();
		if (payload.length < LENGTH_OF_OK_IN_DATA + LENGTH_OF_SEQ) {
			throw new IllegalProtocolFormatException(String.format("DATA size must not be less than %s bytes",
					LENGTH_OF_OK_IN_DATA + LENGTH_OF_SEQ));
		}
		try (ByteArrayInputStream bais = new ByteArrayInputStream(payload);
				DataInputStream dis = new DataInputStream(bais) ;) {
			
			int ok = dis.readUnsignedByte();
			// Only 0 counts as success; FAILED or any other value gives false.
			this.ok = ok == OK;
			requestSequence = Sequence.valueOf(dis);
			
			int len = payload.length - LENGTH_OF_OK_IN_DATA - LENGTH_OF_SEQ;
			// When DATA is exactly five bytes nothing remains, so getPayload() returns null rather
			// than an empty array.
			if(len >= 1) {
				this.payload = new byte[len];
				dis.readFully(this.payload);
			}
			
		}
	}

	
	@Override
	public byte[] getPayload() {
		return payload;
	}

	/**
	 * 是否确认成功
	 */
	public boolean isOK() {
		return ok;
	}

	/**
	 * 请求的序号
	 */
	public long getRequestSequence() {
		return requestSequence;
	}

	@Override
	public String toString() {
		return String.format("RSEQ = %s, OK = %s, %s", requestSequence,ok, super.toString());
	}
	
	

}
