/*
 * Decodes the parcel-pickup inbound frame into a cell number and a position value read from the
 * start of the payload. The two getters and toString only report those values.
 */
package com.sf.tdop.ascs.framework.protocol._1_x;

import com.sf.tdop.ascs.framework.protocol.InboundPackagingMessage;
import com.sf.tdop.ascs.framework.protocol.exception.IllegalProtocolFormatException;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class InboundPackagingMessageImpl extends AbstractInboundMessage implements InboundPackagingMessage {
	private static final int LENGTH_OF_CELL_IN_DATA = 2;// 仓门编号WHCI定义数据长度2字节
	private static final int LENGTH_OF_POSITION_IN_DATA = 1;// 物品高度WHCI定义数据长度1字节
	private int cell;
	private int position;

	public InboundPackagingMessageImpl(byte[] buffer) throws IOException {
		super(buffer);

		byte[] payload = getPayload();
		// The payload needs three bytes, two for the cell and one for the position, and anything
		// past them is ignored.
		int expectedLength = LENGTH_OF_CELL_IN_DATA + LENGTH_OF_POSITION_IN_DATA;
		if (payload.length < expectedLength)
			throw new IllegalProtocolFormatException(String.format("DATA size must not be less than %s bytes", expectedLength));
		try (ByteArrayInputStream bais = new ByteArrayInputStream(payload); DataInputStream dis = new DataInputStream(bais)) {
			// Both reads are unsigned, so the cell ranges from 0 to 65535 and the position from 0
			// to 255. For example, bytes 0x01 0x2C 0x05 give cell 300 and position 5.
			cell = dis.readUnsignedShort();
			position = dis.readUnsignedByte();
		}
	}

	@Override
	public int getCell() {
		return cell;
	}

	@Override
	public int getPosition() {
		return position;
	}

	@Override
	public String toString() {
		return String.format("CELL = %s, POSITION = %s, %s", cell, position, super.toString());
	}
}
