/*
 * Decodes an inbound waybill message made of a 4-byte cargo number followed by a waybill read
 * through the one-argument ProtocolUtils.read. Both fields are set once in the constructor.
 */
package com.sf.tdop.ascs.framework.protocol._2_x;

import com.sf.tdop.ascs.framework.protocol.InboundWaybillMessage;
import com.sf.tdop.ascs.framework.protocol.exception.IllegalProtocolFormatException;
import com.sf.tdop.ascs.framework.protocol.util.ProtocolUtils;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

public class InboundWaybillMessageImpl extends AbstractInboundMessage implements InboundWaybillMessage {

	private static final int LENGTH_OF_CARGO_NO_IN_DATA = 4;

	private long cargoNo;
	private String waybill;

	public InboundWaybillMessageImpl(byte[] buffer) throws IOException {
		super(buffer);
		byte[] payload = getPayload();
		int expectedLength = LENGTH_OF_CARGO_NO_IN_DATA;
		// Only the cargo number is mandatory, so a payload of exactly 4 bytes passes the check
		// with no waybill bytes after it.
		if (payload.length < expectedLength) {
			throw new IllegalProtocolFormatException(String.format("DATA size must not be less than %s bytes", expectedLength));
		}
		try (
				ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(payload);
				DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
				) {
			byte[] cargoNoBuf = new byte[LENGTH_OF_CARGO_NO_IN_DATA];
			dataInputStream.read(cargoNoBuf);
			// The 4 cargo bytes are kept as a long, so values above Integer.MAX_VALUE fit.
			cargoNo = ProtocolUtils.unsignedLong(cargoNoBuf);
			
			// StringUtils.trim strips leading and trailing whitespace and passes null through as
			// null, so the waybill is null if the read returns null.
			waybill = StringUtils.trim(ProtocolUtils.read(dataInputStream));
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
	public String toString() {
		return String.format("CARGO NO = %s, WAYBILL = %s, %s", cargoNo, waybill, super.toString());
	}

}
