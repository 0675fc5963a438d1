/*
 * Decodes the self-check reply frame, whose payload must hold at least one byte, into a single
 * success flag.
 */
package com.sf.tdop.ascs.framework.protocol._1_x;

import com.sf.tdop.ascs.framework.protocol.InboundSelfCheckingMessage;
import com.sf.tdop.ascs.framework.protocol.exception.IllegalProtocolFormatException;

import java.io.IOException;

public class InboundSelfCheckingMessageImpl extends AbstractInboundMessage implements InboundSelfCheckingMessage {
	private static final int SUCCESS = 0;// 响应自检0－成功
	private static final int LENGTH_OF_SUCCESS_IN_DATA = 1;// 自检结果WHCI定义数据长度1字节
	private boolean successed = false;

	public InboundSelfCheckingMessageImpl(byte[] buffer) throws IOException {
		super(buffer);
		byte[] payload = super.getPayload();
		int expectedLength = LENGTH_OF_SUCCESS_IN_DATA;
		if (payload.length < expectedLength) {
			throw new IllegalProtocolFormatException(String.format("DATA size must not be less than %s bytes", expectedLength));
		}
		// This compares the signed first byte with 0, so only a zero byte counts as success, while
		// 0xFF reads as -1 and gives false. The remaining bytes are not examined.
		successed = payload[0] == SUCCESS;
	}

	@Override
	public boolean isSuccessed() {
		return successed;
	}

	@Override
	public String toString() {
		return String.format("SUCCESSED = %s, %s", successed, super.toString());
	}

}
