/*
 * Decodes an inbound waybill message with dimensions. The payload is read in order as a 4-byte
 * cargo number, a length-prefixed waybill, three 2-byte dimensions and a 4-byte weight. Because
 * the waybill has a variable length, the offset of every field after it depends on its prefix.
 */
package com.sf.tdop.ascs.framework.protocol._2_x;

import com.sf.tdop.ascs.framework.protocol.InboundWaybill90Message;
import com.sf.tdop.ascs.framework.protocol.exception.IllegalProtocolFormatException;
import com.sf.tdop.ascs.framework.protocol.util.ProtocolUtils;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class InboundWaybill90MessageImpl extends AbstractInboundMessage implements InboundWaybill90Message {

	private static final int LENGTH_OF_CARGO_NO_IN_DATA = 4;
	private static final int LENGTH_OF_LENGTH_IN_DATA = 2;
	private static final int LENGTH_OF_WIDTH_IN_DATA = 2;
	private static final int LENGTH_OF_HEIGHT_IN_DATA = 2;
	private static final int LENGTH_OF_WEIGHT_IN_DATA = 4;
	private static final int LENGTH_OF_EXT1_IN_DATA = 4;
	private static final int LENGTH_OF_WAYBILL_LEN_IN_DATA = 2;

	private long cargoNo;
	private String waybill;
	private int length;
	private int width;
	private int height;
	private long weight;

	public InboundWaybill90MessageImpl(byte[] buffer) throws IOException {
		super(buffer);
		byte[] payload = getPayload();
		// The minimum is a fixed 24 bytes, checked before parsing and independent of the declared
		// waybill length.
		int expectedLength = 24;
		if (payload.length < expectedLength) {
			throw new IllegalProtocolFormatException(String.format("DATA size must not be less than %s bytes", expectedLength));
		}
		try (
				ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(payload);
				DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
				) {
			byte[] cargoNoBuf = new byte[LENGTH_OF_CARGO_NO_IN_DATA];
			dataInputStream.read(cargoNoBuf);
			// The cargo number is held in a long, so a 4-byte value can exceed Integer.MAX_VALUE.
			cargoNo = ProtocolUtils.unsignedLong(cargoNoBuf);
				
			// A two-byte big-endian prefix gives the waybill's byte count, so 0x00 0x0C means the
			// next 12 bytes are the waybill. Unlike the plain waybill message, this value is not
			// trimmed.
			int waybillLength = dataInputStream.readUnsignedShort();
			waybill = ProtocolUtils.read(dataInputStream, waybillLength);

			// Length, width and height are each unsigned 16-bit values from 0 to 65535, read in
			// that fixed order.
			length = dataInputStream.readUnsignedShort();
			width = dataInputStream.readUnsignedShort();
			height = dataInputStream.readUnsignedShort();
			byte[] weightBuf = new byte[LENGTH_OF_WEIGHT_IN_DATA];
			dataInputStream.read(weightBuf);
			// Like the cargo number, the weight is stored as a long taken from 4 bytes.
			weight = ProtocolUtils.unsignedLong(weightBuf);
		}
	}

	@Override
	public int getCar() {
		return 0;
	}

	@Override
	public long getCargoNo() {
		return cargoNo;
	}

	@Override
	public String getWaybill() {
		return waybill;
	}

	@Override
	public int getLength() {
		return length;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public long getWeight() {
		return weight;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public String toString() {
		return String.format("CARGO NO = %s, WAYBILL = %s, LENGTH = %s, WIDTH = %s, HEIGHT = %s, WEIGHT = %s, %s",
				cargoNo, waybill, length, width, height, weight, super.toString());
	}

}
