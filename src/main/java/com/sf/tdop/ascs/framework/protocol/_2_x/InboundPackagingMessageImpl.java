/*
 * Decodes an inbound packaging message whose payload carries a single cell number, read once in
 * the constructor.
 */
package com.sf.tdop.ascs.framework.protocol._2_x;

import com.sf.tdop.ascs.framework.protocol.InboundPackagingMessage;
import com.sf.tdop.ascs.framework.protocol.exception.IllegalProtocolFormatException;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class InboundPackagingMessageImpl extends AbstractInboundMessage implements InboundPackagingMessage {

	private static final int LENGTH_OF_CELL_IN_DATA = 2;

	private int cell;

	public InboundPackagingMessageImpl(byte[] buffer) throws IOException {
		super(buffer);
		byte[] payload = getPayload();
		if (payload.length < LENGTH_OF_CELL_IN_DATA) {
			throw new IllegalProtocolFormatException(String.format("DATA size must not be less than %s bytes", LENGTH_OF_CELL_IN_DATA));
		}
		try (
				ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(payload);
				DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
				) {
			// The cell is a big-endian unsigned short, so bytes 0x01 0x2C give cell 300, and any
			// bytes after the first two are ignored.
			cell = dataInputStream.readUnsignedShort();
		}
	}

	@Override
	public int getCell() {
		return cell;
	}

	/**
	 * Returns the constant 1 whatever the payload holds, because the constructor parses no
	 * position from it.
	 */
	@Override
	public int getPosition() {
		return 1;
	}

	@Override
	public String toString() {
		return String.format("CELL = %s, %s", cell, super.toString());
	}

}
