/*
 * Parses an inbound information message: the superclass constructor takes the raw buffer, and the
 * payload it exposes is decoded into a WCS version, a protocol version and a cell quantity. All
 * three fields are set once in the constructor and only read by the getters and toString
 * afterwards.
 */
package com.sf.tdop.ascs.framework.protocol._2_x;

import com.sf.tdop.ascs.framework.protocol.InboundInformationMessage;
import com.sf.tdop.ascs.framework.protocol.exception.IllegalProtocolFormatException;
import com.sf.tdop.ascs.framework.protocol.util.ProtocolUtils;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class InboundInformationMessageImpl extends AbstractInboundMessage implements InboundInformationMessage {

	private static final int LENGTH_OF_WCS_VER_IN_DATA = 20;
	private static final int LENGTH_OF_PROTOCOL_VER_IN_DATA = 10;
	private static final int LENGTH_OF_CELL_QTY_IN_DATA = 2;

	private int cellQuantity;
	private String wcsVersion;
	private String protocolVersion;

	public InboundInformationMessageImpl(byte[] buffer) throws IOException {
		super(buffer);
		byte[] payload = getPayload();
		// The fixed layout is 20 + 10 + 2 = 32 bytes, and any payload bytes after the 32nd are
		// left unread.
		int expectedLength = LENGTH_OF_WCS_VER_IN_DATA + LENGTH_OF_PROTOCOL_VER_IN_DATA + LENGTH_OF_CELL_QTY_IN_DATA;
		if (payload.length < expectedLength) {
			throw new IllegalProtocolFormatException(String.format("DATA size must not be less than %s bytes", expectedLength));
		}
		try (
				ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(payload);
				DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
				) {
			// The fields must be read in wire order, 20 bytes of WCS version and then 10 of
			// protocol version, each with surrounding whitespace trimmed.
			wcsVersion = ProtocolUtils.read(dataInputStream, LENGTH_OF_WCS_VER_IN_DATA).trim();
			protocolVersion = ProtocolUtils.read(dataInputStream, LENGTH_OF_PROTOCOL_VER_IN_DATA).trim();
			// The cell quantity is a big-endian unsigned 16-bit value from 0 to 65535, so bytes
			// 0x00 0x40 give 64.
			cellQuantity = dataInputStream.readUnsignedShort();
		}
	}

	@Override
	public String getWcsVersion() {
		return wcsVersion;
	}

	@Override
	public String getProtocolVersion() {
		return protocolVersion;
	}

	@Override
	public int getCellQuantity() {
		return cellQuantity;
	}

	@Override
	public String toString() {
		return String.format("WCS VER = %s, PROTOCOL VER = %s, CELL QUANTITY = %s, %s",
				wcsVersion,
				protocolVersion,
				cellQuantity,
				super.toString());
	}

}
