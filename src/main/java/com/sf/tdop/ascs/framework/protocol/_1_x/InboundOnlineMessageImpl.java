/*
 * Decodes the vendor online inbound frame, a one-byte status followed by a four-byte vendor
 * string, taken from the payload the superclass extracts.
 */
package com.sf.tdop.ascs.framework.protocol._1_x;

import com.sf.tdop.ascs.framework.protocol.InboundOnlineMessage;
import com.sf.tdop.ascs.framework.protocol.exception.IllegalProtocolFormatException;
import com.sf.tdop.ascs.framework.protocol.util.ProtocolUtils;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class InboundOnlineMessageImpl extends AbstractInboundMessage implements InboundOnlineMessage {
	private static final int LENGTH_OF_VENDOR_IN_DATA = 4;// 供应商标识WHCI定义数据长度4字节
	private String vendor;// 供应商标识
	private boolean ok;// true-注册成功

	public InboundOnlineMessageImpl(byte[] buffer) throws IOException {
		super(buffer);

		byte[] payload = super.getPayload();
		// LENGTH_OF_OK_IN_DATA comes from the superclass. The check only guards the minimum, and
		// any bytes past the vendor are left unread.
		int expectedLength = LENGTH_OF_OK_IN_DATA + LENGTH_OF_VENDOR_IN_DATA;
		if (payload.length < expectedLength) {
			throw new IllegalProtocolFormatException(String.format("DATA size must not be less than %s bytes", expectedLength));
		}

		try (ByteArrayInputStream bais = new ByteArrayInputStream(payload); DataInputStream dis = new DataInputStream(bais)) {
			// A status byte of 0 means success, while any other value, such as 1 or 255, leaves ok
			// false.
			ok = (dis.readUnsignedByte() == 0);
			vendor = ProtocolUtils.read(dis, LENGTH_OF_VENDOR_IN_DATA);
		}
	}

	@Override
	public String getVendor() {
		return vendor;
	}

	public boolean isOk() {
		return ok;
	}

	@Override
	public String toString() {
		return String.format("OK = %s, VENDOR = %s, %s", ok, vendor, super.toString());
	}
}
