/*
 * Builds an outbound cell-showing message from a cell number and optional display text. They are
 * serialized into the payload on each bytes() call, and the superclass bytes() result is then
 * returned.
 */
package com.sf.tdop.ascs.framework.protocol._2_x;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.lang3.StringUtils;

public class OutboundCellShowingMessageImpl extends AbstractOutboundMessage {// 货位显示

	private int cell;
	private String content;

	public OutboundCellShowingMessageImpl() {
		super.setInstruction(Instruction.INS_CELL_SHOWING);
	}

	public int getCell() {
		return cell;
	}

	public void setCell(int cell) {
		this.cell = cell;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public byte[] bytes() throws IOException {

		try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
				DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);) {
			// The payload is a 2-byte big-endian cell followed by UTF-8 text with no length
			// prefix. Cell 12 with "A1" gives 00 0C 41 31, and null or empty text leaves only the
			// 2 cell bytes.
			dataOutputStream.writeShort(cell);

			if (!StringUtils.isEmpty(content)) {
				dataOutputStream.write(content.getBytes(StandardCharsets.UTF_8));
			}

			super.setPayload(byteArrayOutputStream.toByteArray());
		}

		return super.bytes();
	}

	@Override
	public String toString() {
		return String.format("CELL = %s, CONTENT = %s, %s", cell, content, super.toString());
	}

}
