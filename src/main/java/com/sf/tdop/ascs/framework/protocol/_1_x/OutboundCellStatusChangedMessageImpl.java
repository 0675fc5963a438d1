/*
 * Builds the cell-status-change outbound frame from the tag, cell and position set through the
 * setters. bytes() lays them out as a five-byte payload that starts with a zero control byte.
 */
package com.sf.tdop.ascs.framework.protocol._1_x;

import com.sf.tdop.ascs.framework.protocol.OutboundCellStatusChangedMessage;
import com.sf.tdop.ascs.framework.protocol.exception.IllegalProtocolFormatException;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class OutboundCellStatusChangedMessageImpl extends AbstractOutboundMessage implements OutboundCellStatusChangedMessage {
	private int tag;// 物品标签
	private int cell;// 格口编号
	private int position;// 高度

	public OutboundCellStatusChangedMessageImpl() {
		super.setInstruction(Instruction.INS_CELL_STATUS_CHANGED);
	}

	@Override
	public byte[] bytes() throws IOException {
		try (ByteArrayOutputStream baos = new ByteArrayOutputStream(); DataOutputStream dos = new DataOutputStream(baos);) {
			// 车辆控制
			dos.writeByte(0);

			// A zero or negative cell aborts with an exception before the payload is stored, so
			// setCell must be called with a positive number before bytes().
			if (cell > 0) {
				dos.writeShort(cell);
			} else {
				throw new IllegalProtocolFormatException("Cell is not specified");
			}

			// writeByte keeps only the low eight bits, so a position or tag of 300 is sent as 44.
			dos.writeByte(position);
			dos.writeByte(tag);

			super.setPayload(baos.toByteArray());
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
	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public String toString() {
		return String.format("CELL = %s, TAG = %s, POSITION = %s, %s", cell, tag, position, super.toString());
	}

}
