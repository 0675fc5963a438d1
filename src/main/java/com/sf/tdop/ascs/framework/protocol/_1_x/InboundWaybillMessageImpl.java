/*
 * Decodes the waybill binding inbound frame, which holds two unsigned 16-bit numbers followed by a
 * waybill string taking the rest of the payload. All three are stored for the getters.
 */
package com.sf.tdop.ascs.framework.protocol._1_x;

import com.sf.tdop.ascs.framework.protocol.InboundWaybillMessage;
import com.sf.tdop.ascs.framework.protocol.exception.IllegalProtocolFormatException;
import com.sf.tdop.ascs.framework.protocol.util.ProtocolUtils;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class InboundWaybillMessageImpl extends AbstractInboundMessage implements InboundWaybillMessage {
	private static final int LENGTH_OF_CAR_IN_DATA = 2;// 短驳车编号WHCI定义数据长度2字节
	private static final int LENGTH_OF_SEQUENCE_IN_DATA = 2;// 包序号WHCI定义数据长度2字节
	private int car;
	/**
	 * This is held as a long even though it is read from 16 bits, so it never exceeds 65535.
	 */
	private long sequence;
	private String waybill;

	public InboundWaybillMessageImpl(byte[] buffer) throws IOException {
		super(buffer);

		byte[] payload = getPayload();
		// Only the two fixed fields are checked, so a four-byte payload passes and the waybill is
		// read from zero remaining bytes.
		int expectedLength = LENGTH_OF_CAR_IN_DATA + LENGTH_OF_SEQUENCE_IN_DATA;
		if (payload.length < expectedLength)
			throw new IllegalProtocolFormatException(String.format("DATA size must not be less than %s bytes", expectedLength));
		try (ByteArrayInputStream bais = new ByteArrayInputStream(payload); DataInputStream dis = new DataInputStream(bais)) {
			// The first two bytes are the sequence and the next two the car, the reverse of how
			// the constants are listed. For example, payload 00 07 00 03 gives sequence 7 and car
			// 3.
			sequence = dis.readUnsignedShort();
			car = dis.readUnsignedShort();
			waybill = ProtocolUtils.read(dis);
		}
	}

	@Override
	public int getCar() {
		return car;
	}

	@Override
	public long getCargoNo() {
		return 0;
	}

	@Override
	public String getWaybill() {
		return waybill;
	}

	@Override
	public long getSequence() {
		return sequence;
	}

	@Override
	public String toString() {
		return String.format("CAR = %s, SEQUENCE = %s, WAYBILL = %s, %s", car, sequence, waybill, super.toString());
	}
}
