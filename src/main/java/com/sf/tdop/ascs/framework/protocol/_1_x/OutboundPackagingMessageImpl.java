/*
 * Builds the outbound packaging frame. setCell and setPosition store values, and bytes() writes a
 * four-byte payload to the parent: a zero reserved byte, a two-byte cell and one position byte. It
 * then returns the parent's framed bytes. A cell of zero or less throws
 * IllegalProtocolFormatException, so setCell must be called before bytes().
 */
package com.sf.tdop.ascs.framework.protocol._1_x;

import com.sf.tdop.ascs.framework.protocol.OutboundPackagingMessage;
import com.sf.tdop.ascs.framework.protocol.exception.IllegalProtocolFormatException;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 出站: 封包信号
 * 
 * @see OutboundPackagingMessage
 */
public class OutboundPackagingMessageImpl extends AbstractOutboundMessage implements OutboundPackagingMessage {

	private int cell;
	private int position;

	public OutboundPackagingMessageImpl() {
		super.setInstruction(Instruction.INS_PACKAGING);
	}

	@Override
	public byte[] bytes() throws IOException {

		try (ByteArrayOutputStream bao = new ByteArrayOutputStream(); // Payload (弱类型根据具体指令而不同)
				DataOutputStream dos = new DataOutputStream(bao);) {

			// Reserved // 00: 保留
			dos.writeByte(0);

			// Cell order // 0001-0500: 落格口序号
			if (cell <= 0) {
				throw new IllegalProtocolFormatException("Cell is not specified");
			}

			// writeShort keeps the low 16 bits big-endian; for example, cell 12 is written as 0x00
			// 0x0C.
			dos.writeShort(cell);

			// Action // 00: 锁钩打开（执行完落格动作）
			// 01: 满格（锁钩并未动作）
			dos.writeByte(position);

			// The payload is set on the parent just before super.bytes(), so each frame reflects
			// the current cell and position.
			super.setPayload(bao.toByteArray());
		}

		return super.bytes();
	}

	@Override
	public void setCell(int cell) {
		this.cell = cell;
	}

	@Override
	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public String toString() {
		return String.format("CELL = %s, POSITION = %s, %s", this.cell, this.position, super.toString());
	}

}
