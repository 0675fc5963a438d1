/*
 * Decodes the fault-warning inbound frame from the payload the superclass extracts. The payload
 * holds a fixed-width vendor field followed by a variable-length code, and both are kept as
 * strings for the getters and toString.
 */
package com.sf.tdop.ascs.framework.protocol._1_x;

import com.sf.tdop.ascs.framework.protocol.InboundFaultWarningMessage;
import com.sf.tdop.ascs.framework.protocol.exception.IllegalProtocolFormatException;
import com.sf.tdop.ascs.framework.protocol.util.ProtocolUtils;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class InboundFaultWarningMessageImpl extends AbstractInboundMessage implements InboundFaultWarningMessage {
	private static final int LENGTH_OF_CODE_IN_DATA = 8;// 故障码WHCI定义数据长度8字节
	private static final int LENGTH_OF_VENDOR_IN_DATA = 4;// 故障模块号WHCI定义数据长度4字节
	private String vendor;// 故障模块号
	private String code;// 故障码

	public InboundFaultWarningMessageImpl(byte[] buffer) throws IOException {
		super(buffer);

		byte[] payload = super.getPayload();
		int expectedLength = LENGTH_OF_CODE_IN_DATA + LENGTH_OF_VENDOR_IN_DATA;
		// The check uses the 8-byte code width plus the 4-byte vendor width, so at least 12 bytes
		// are needed even though the code is read from whatever follows the vendor.
		if (payload.length < expectedLength) {
			throw new IllegalProtocolFormatException(String.format("DATA size must not be less than %s bytes", expectedLength));
		}

		try (ByteArrayInputStream bais = new ByteArrayInputStream(payload); DataInputStream dis = new DataInputStream(bais)) {
			// The vendor must be read first because it occupies the first four bytes of the
			// payload.
			vendor = ProtocolUtils.read(dis, LENGTH_OF_VENDOR_IN_DATA);
			// 故障码取剩余全部字节
			code = ProtocolUtils.read(dis);
		}
	}

	@Override
	public String getVendor() {
		return vendor;
	}

	@Override
	public String getCode() {
		return code;
	}

	@Override
	public String toString() {
		return String.format("VENDOR = %s, CODE = %s, %s", vendor, code, super.toString());
	}

}
