/*
 * Parses an inbound cell status change whose DATA starts with a 2-byte cell number followed by a
 * 1-byte tag. Any later DATA bytes are ignored.
 */
package com.sf.tdop.ascs.framework.protocol._2_x;

import com.sf.tdop.ascs.framework.protocol.InboundCellStatusChangedMessage;
import com.sf.tdop.ascs.framework.protocol.exception.IllegalProtocolFormatException;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class InboundCellStatusChangedMessageImpl extends AbstractInboundMessage
		implements InboundCellStatusChangedMessage {

	private static final int LENGTH_OF_TAG_IN_DATA = 1;
	private static final int LENGTH_OF_CELL_IN_DATA = 2;

	private int tag;

	private int cell;

	public InboundCellStatusChangedMessageImpl(byte[] source) throws IOException {
		super(source);
		byte[] payload = super.getPayload();
		if (payload.length < LENGTH_OF_TAG_IN_DATA + LENGTH_OF_CELL_IN_DATA) {
			throw new IllegalProtocolFormatException(String.format("DATA size must not be less than %s bytes",
					LENGTH_OF_TAG_IN_DATA + LENGTH_OF_CELL_IN_DATA));
		}
		try (ByteArrayInputStream bais = new ByteArrayInputStream(payload);
				DataInputStream dis = new DataInputStream(bais)) {
			// Cell comes first on the wire even though the tag constant is declared first. DATA 01
			// 2C 01 gives cell 300 and tag 1.
			cell = dis.readUnsignedShort();
			tag = dis.readUnsignedByte();
		}
	}

	public int getCell() {
		return cell;
	}

	public int getTag() {
		return tag;
	}

	public int getPosition() {
		// Fixed at 1; nothing in the frame sets it.
		return 1;
	}

	@Override
	public String toString() {
		// Tag 1 gets one label and every other tag value gets the other.
		return String.format("CELL = %s, TAG = %s(%s), %s", cell, tag, tag == 1 ? "关" : "开", super.toString());
	}

}
