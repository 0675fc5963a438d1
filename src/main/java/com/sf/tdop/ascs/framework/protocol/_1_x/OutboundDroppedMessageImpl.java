/*
 * Builds the outbound dropped-item frame. The setters store cell, waybill, error and tag, and
 * bytes() turns them into a payload, stores it on the parent with setPayload and returns the
 * parent's framed bytes. The payload is a zero reserved byte, a two-byte cell, the waybill
 * left-padded to LENGTH_OF_WAYBILL_IN_DATA, one error byte and one tag byte. The setters must run
 * before bytes(): a cell of zero or less, or a blank waybill, makes it throw
 * IllegalProtocolFormatException.
 */
package com.sf.tdop.ascs.framework.protocol._1_x;

import com.sf.tdop.ascs.framework.protocol.OutboundDroppedMessage;
import com.sf.tdop.ascs.framework.protocol.exception.IllegalProtocolFormatException;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

/**
 * 出站: 落格信息
 * 
 * @see OutboundDroppedMessage
 */
public class OutboundDroppedMessageImpl extends AbstractOutboundMessage implements OutboundDroppedMessage {

	private int tag;
	private int cell;
	private int error;
	private String waybill;

	public OutboundDroppedMessageImpl() {
		super.setInstruction(Instruction.INS_DROPPED);
	}

	@Override
	public byte[] bytes() throws IOException {

		try (ByteArrayOutputStream bao = new ByteArrayOutputStream(); // Payload (弱类型根据具体指令而不同)
				DataOutputStream dos = new DataOutputStream(bao);) {

			// Reserved // 00: 保留
			dos.writeByte(0);

			// Cell order // 0001-0500: 落格口序号

			if (cell <= 0) {
				// Zero is the int default, so a message whose setCell was never called fails here
				// instead of sending cell 0.
				throw new IllegalProtocolFormatException("Cell is not specified");
			}
			// writeShort writes the low 16 bits big-endian, so cell 500 goes out as 0x01 0xF4.
			dos.writeShort(cell);

			// Waybill number // XXXXXXXXXXXXXXX: 运单号 // left-pad
			if (StringUtils.isBlank(waybill)) {
				throw new IllegalProtocolFormatException("Waybill is blank");
			}
			// leftPad pads with spaces on the left, so "AB" padded to 5 becomes "   AB".
			// writeBytes then writes the low byte of each char.
			dos.writeBytes(StringUtils.leftPad(waybill, LENGTH_OF_WAYBILL_IN_DATA));

			// Error reason // 00: 无差错
			// 01: 超时未支取
			// 02: 破损
			// 03: NDR/拒收/改地址
			// 04: 面单差错或贴错

			dos.writeByte(error);

			// Sorting batch mark //02H: 分批次标识
			dos.writeByte(tag);

			// The payload is rebuilt on every call, so setter changes made after an earlier
			// bytes() call still reach the frame.
			super.setPayload(bao.toByteArray());
		}

		return super.bytes();
	}

	@Override
	public void setTag(int tag) {
		this.tag = tag;
	}

	@Override
	public void setCell(int cell) {
		this.cell = cell;
	}

	@Override
	public void setError(int error) {
		this.error = error;
	}

	@Override
	public void setWaybill(String waybill) {
		this.waybill = waybill;
	}

	@Override
	public String toString() {
		return String.format("CELL = %s, WAYBILL = %s, TAG = %s, ERROR = %#x, %s", this.cell, this.waybill, this.tag, this.error,
				super.toString());
	}

}
