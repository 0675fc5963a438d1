/*
 * Outbound self-check reply. setSuccessed stores the flag and at once rebuilds the two-byte
 * payload: a zero reserved byte, then 0x00 for success or 0x01 for failure. This class sets no
 * payload until setSuccessed is called.
 */
package com.sf.tdop.ascs.framework.protocol._1_x;

import com.sf.tdop.ascs.framework.protocol.OutboundSelfCheckingMessage;

/**
 * 出站: 请求开机自检 (用返回值是否为true表示是否完成自检)
 * 
 * @see OutboundSelfCheckingMessage
 */
public class OutboundSelfCheckingMessageImpl extends AbstractOutboundMessage implements OutboundSelfCheckingMessage {

	private static final byte SUCCESS = 0x00;
	private static final byte FAILED = 0x01;

	private boolean successed = false;

	public OutboundSelfCheckingMessageImpl() {
		super.setInstruction(Instruction.INS_SELF_CHECKING);
	}

	@Override
	public void setSuccessed(boolean successed) {
		this.successed = successed;
		// The payload is built here rather than in bytes(), so a later setSuccessed call replaces
		// it.
		super.setPayload(new byte[] { // Payload (弱类型根据具体指令而不同)
				0x00 // Reserved // 00: 保留
				, this.successed ? SUCCESS : FAILED // Action // 00: 请求开机自检
		});
	}

	@Override
	public String toString() {
		return String.format("SUCCESSED = %s, %s", this.successed, super.toString());
	}

}
