/*
 * Decodes an inbound online response whose payload, beyond what the response superclass handles,
 * is a vendor identifier.
 */
package com.sf.tdop.ascs.framework.protocol._2_x;

import com.sf.tdop.ascs.framework.protocol.InboundOnlineMessage;
import com.sf.tdop.ascs.framework.protocol.exception.IllegalProtocolFormatException;

import java.io.IOException;

public class InboundOnlineMessageImpl extends AbstractInboundResponseMessage implements InboundOnlineMessage {

	private static final int LENGTH_OF_VENDOR_IN_DATA = 4;

	private String vendor;// 供应商标识

	public InboundOnlineMessageImpl(byte[] buffer) throws IOException {
		super(buffer);
		byte[] payload = super.getPayload();
		if (payload.length < LENGTH_OF_VENDOR_IN_DATA) {
			throw new IllegalProtocolFormatException(String.format("DATA (except STATUS CODE and REQUEST SEQ) size must not be less than %s bytes", LENGTH_OF_VENDOR_IN_DATA));
		}
		// The whole payload becomes the vendor, decoded with the platform default charset and
		// trimmed, so a payload longer than 4 bytes yields a longer vendor.
		vendor = new String(payload).trim();
	}

	@Override
	public String getVendor() {
		return vendor;
	}

	@Override
	public String toString() {
		return String.format("VENDOR = %s, %s", vendor, super.toString());
	}

}
