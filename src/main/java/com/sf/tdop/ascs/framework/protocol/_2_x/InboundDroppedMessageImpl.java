/*
 * Parses an inbound report whose DATA carries a cargo number, cell, waybill, error code, tag and
 * optional looped count, after the base class has validated the frame. The waybill's size comes
 * from its own length byte, not from the minimum used in the size check.
 */
package com.sf.tdop.ascs.framework.protocol._2_x;

import com.sf.tdop.ascs.framework.protocol.InboundDroppedMessage;
import com.sf.tdop.ascs.framework.protocol.exception.IllegalProtocolFormatException;
import com.sf.tdop.ascs.framework.protocol.util.ProtocolUtils;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * 
 * CARGO NO 4Bytes <br>
 * CELL 2Bytes <br>
 * WAYBILL LEN 1Byte <br>
 * WAYBILL (LEN)Bytes <br>
 * ERROR 1Byte <br>
 * TAG 1Byte <br>
 * LOOPED COUNT 1Byte (可选)
 * 
 */
public class InboundDroppedMessageImpl extends AbstractInboundMessage implements InboundDroppedMessage {

	private static final int LENGTH_OF_TAG_IN_DATA = 1;
	private static final int LENGTH_OF_CELL_IN_DATA = 2;
	private static final int LENGTH_OF_ERROR_IN_DATA = 1;
	private static final int LENGTH_OF_CARGO_NO_IN_DATA = 4;
	private static final int LENGTH_OF_WAYBILL_LEN_IN_DATA = 1;
	private static final int MIN_LENGTH_OF_WAYBILL_IN_DATA = 12;
	private static final int LENGTH_OF_LOOPED_COUNT_IN_DATA = 1;

	private int tag;

	private int cell;

	private int error;

	private long cargoNo;

	private String waybill;

	private int loopedCount;

	public InboundDroppedMessageImpl(byte[] source) throws IOException {
		super(source);
		byte[] payload = super.getPayload();
		// 1 + 2 + 1 + 4 + 1 + 12 = 21 bytes, the shortest DATA with a 12-byte waybill and no
		// looped count.
		int minLength = LENGTH_OF_TAG_IN_DATA + LENGTH_OF_CELL_IN_DATA + LENGTH_OF_ERROR_IN_DATA + LENGTH_OF_CARGO_NO_IN_DATA
				+ LENGTH_OF_WAYBILL_LEN_IN_DATA + MIN_LENGTH_OF_WAYBILL_IN_DATA;
		if (payload.length < minLength) {
			throw new IllegalProtocolFormatException(String.format("DATA size must not be less than %s bytes", minLength));
		}
		try (ByteArrayInputStream bais = new ByteArrayInputStream(payload);
				DataInputStream dis = new DataInputStream(bais);) {
			byte[] cargoNoBuf = new byte[LENGTH_OF_CARGO_NO_IN_DATA];
			// Four raw bytes, converted by ProtocolUtils.unsignedLong into the long cargoNo.
			dis.read(cargoNoBuf);
			cargoNo = ProtocolUtils.unsignedLong(cargoNoBuf);
			cell = dis.readUnsignedShort();
			// The waybill length byte decides how many bytes are read next, so every later field
			// shifts with it. A 12-byte waybill puts ERROR at DATA index 19 and TAG at 20.
			int waybillLen = dis.readUnsignedByte();
			waybill = ProtocolUtils.read(dis, waybillLen);
			error = dis.readUnsignedByte();
			tag = dis.readUnsignedByte();
			// The looped count is optional: it is read only when a byte remains, otherwise it
			// stays 0. A 22-byte DATA with a 12-byte waybill carries it.
			if(dis.available() >= LENGTH_OF_LOOPED_COUNT_IN_DATA) {
				loopedCount = dis.readUnsignedByte();
			}
		}
	}

	public long getCargoNo() {
		return cargoNo;
	}

	public int getCell() {
		return cell;
	}

	public String getWaybill() {
		return waybill;
	}

	public int getTag() {
		return tag;
	}

	public int getError() {
		return error;
	}

	public int getLoopedCount() {
		return loopedCount;
	}
	
	

	@Override
	public String toString() {
		// ERROR prints in hex, and tag 1 gets an extra label.
		return String.format(
				"CARGO NO = %s, CELL = %s, TAG = %s%s, ERROR = %#x, WAYBILL = %s, LOOPED COUNT =%s, %s",
				cargoNo, cell, tag, tag == 1 ? "(暂存)" : "", error, waybill, loopedCount,super.toString());
	}

	
}
