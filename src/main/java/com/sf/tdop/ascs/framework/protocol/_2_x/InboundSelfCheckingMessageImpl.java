/*
 * Decodes an inbound self-checking result from the first byte of the payload.
 */
package com.sf.tdop.ascs.framework.protocol._2_x;

import com.sf.tdop.ascs.framework.protocol.InboundSelfCheckingMessage;
import com.sf.tdop.ascs.framework.protocol.exception.IllegalProtocolFormatException;

import java.io.IOException;

public class InboundSelfCheckingMessageImpl extends AbstractInboundMessage implements InboundSelfCheckingMessage {

	private static final int SUCCESS = 0;

	private boolean success;

	public InboundSelfCheckingMessageImpl(byte[] buffer) throws IOException {
		super(buffer);
		byte[] payload = getPayload();
		// LENGTH_OF_OK_IN_DATA is not declared in this class, and the check ensures that
		// payload[0] exists before it is read.
		int expectedLength = LENGTH_OF_OK_IN_DATA;
		if (payload.length < expectedLength) {
			throw new IllegalProtocolFormatException(String.format("DATA size must not be less than %s bytes", expectedLength));
		}
		// Only a first byte of 0 counts as success. Any other value, such as 1 or 0xFF, sets
		// success to false, and later bytes are ignored.
		success = payload[0] == SUCCESS;
	}

	@Override
	public boolean isSuccessed() {
		return success;
	}

	@Override
	public String toString() {
		return String.format("SUCCESS = %s, %s", success, super.toString());
	}

}
