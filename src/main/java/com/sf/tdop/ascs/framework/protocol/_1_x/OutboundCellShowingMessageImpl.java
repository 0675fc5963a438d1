/*
 * Builds the cell display outbound frame from a cell number and optional text set through the
 * setters. bytes() encodes them as the payload and then hands over to the superclass.
 */
package com.sf.tdop.ascs.framework.protocol._1_x;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.lang3.StringUtils;

public class OutboundCellShowingMessageImpl extends AbstractOutboundMessage {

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
		try (ByteArrayOutputStream baos = new ByteArrayOutputStream(); DataOutputStream dos = new DataOutputStream(baos)) {
			// writeShort keeps only the low 16 bits, written big-endian, so cell 70000 is sent as
			// 4464.
			dos.writeShort(cell);
			// Null and empty content both add nothing, leaving a two-byte payload. Otherwise the
			// text follows the cell as UTF-8 with no length prefix, so non-ASCII characters take
			// several bytes each.
			if (! StringUtils.isEmpty(content)) {
				dos.write(content.getBytes(StandardCharsets.UTF_8));
			}
			super.setPayload(baos.toByteArray());
		}
		return super.bytes();
	}

	@Override
	public String toString() {
		return String.format("CELL = %s, CONTENT = %s, %s", cell, content, super.toString());
	}

}
