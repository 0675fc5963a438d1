/*
 * Builds the outbound waybill frame. bytes() writes a zero reserved byte, a two-byte sequence, a
 * two-byte car, the waybill (EMPTY_WAYBILL when blank) and a two-byte cell. It stores the result
 * as the parent payload and returns the parent's frame. Only the cell is validated, while car and
 * sequence go out as zero if never set. setCells throws UnimplementedException, so only one cell
 * can be carried.
 */
package com.sf.tdop.ascs.framework.protocol._1_x;

import com.sf.tdop.ascs.framework.exception.UnimplementedException;
import com.sf.tdop.ascs.framework.protocol.OutboundWaybillMessage;
import com.sf.tdop.ascs.framework.protocol.exception.IllegalProtocolFormatException;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

/**
 * 出站: ⼩扫描信息
 * 
 * @see OutboundWaybillMessage
 */
public class OutboundWaybillMessageImpl extends AbstractOutboundMessage implements OutboundWaybillMessage {

	private int car;
	private long sequence;
	private int cell;
	private String waybill;

	public OutboundWaybillMessageImpl() {
		super.setInstruction(Instruction.INS_WAYBILL);
	}

	@Override
	public byte[] bytes() throws IOException {

		try (ByteArrayOutputStream bao = new ByteArrayOutputStream(); // Payload (弱类型根据具体指令而不同)
				DataOutputStream dos = new DataOutputStream(bao);) {

			// Reserved // 00: 保留
			dos.writeByte(0);

			// Scanning order // 0000-9999: 扫描顺序
			dos.writeShort((int) sequence);

			dos.writeShort(car);

			// Waybill number // XXXXXXXXXXXXXXX: 运单号 || FFFFFFFFFFFFFFF: 未识别
			// left-pad
			if (StringUtils.isBlank(waybill)) {
				// A blank waybill is replaced by EMPTY_WAYBILL, which is written as it stands
				// without left-padding.
				dos.writeBytes(EMPTY_WAYBILL);
			} else {
				dos.writeBytes(StringUtils.leftPad(waybill, LENGTH_OF_WAYBILL_IN_DATA));
			}

			// Cell order // 0001-0500: 应落格口序号
			if (cell <= 0) {
				// This throws after earlier fields were written to the local buffer, but the
				// buffer is discarded, so the parent payload is left unchanged.
				throw new IllegalProtocolFormatException("Cell is not specified");
			}
			dos.writeShort(cell);

			super.setPayload(bao.toByteArray());
		}

		return super.bytes();
	}

	@Override
	public void setCar(int car) {
		this.car = car;
	}

	@Override
	public void setCell(int cell) {
		this.cell = cell;
	}

	@Override
	public long getSequence() {
		return sequence;
	}

	@Override
	public void setSequence(long sequence) {
		this.sequence = sequence;
	}

	@Override
	public void setWaybill(String waybill) {
		this.waybill = waybill;
	}

	@Override
	public void setCells(int[] cells) {
		// Callers must use setCell; passing several cells always fails here.
		throw new UnimplementedException();
	}

	@Override
	public String toString() {
		return String.format("CAR = %s, SEQUENCE = %s, CELL = %s, WAYBILL = %s, %s", this.car, this.sequence, this.cell,
				this.waybill, super.toString());
	}

}
