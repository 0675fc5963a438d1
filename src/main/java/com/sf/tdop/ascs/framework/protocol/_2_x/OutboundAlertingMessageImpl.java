/*
 * Builds an outbound alerting message. Callers set cell, type, light, voice, show and optional
 * text, then bytes() serializes them into the payload and returns the superclass bytes(). The
 * constructor fixes the instruction to INS_ALERTING, so only the fields need setting.
 */
package com.sf.tdop.ascs.framework.protocol._2_x;

import com.sf.tdop.ascs.framework.protocol.OutboundAlertingMessage;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.lang3.StringUtils;

public class OutboundAlertingMessageImpl extends AbstractOutboundMessage implements OutboundAlertingMessage {

	private int cell;
	// type:告警类型
	// 	1-无小车告警
	// 	2-多小车告警
	// 	3-盲区碰撞告警
	// 	4-对向碰撞告警
	// 	5-单侧碰撞告警
	// 	6-小车错误1（禁行小车）
	private int type;
	// light:灯颜色
	// 	0-关闭
	// 	1-常绿
	// 	2-闪绿
	// 	3-常黄
	// 	4-闪黄
	// 	5-常红
	// 	6-闪红
	private int light;
	/**
	 * Voice and show travel as single bytes, so only their low 8 bits are sent.
	 */
	private int voice;
	private int show;
	private String content;

	public OutboundAlertingMessageImpl() {
		super.setInstruction(Instruction.INS_ALERTING);
	}

	public int getCell() {
		return cell;
	}

	public void setCell(int cell) {
		this.cell = cell;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getLight() {
		return light;
	}

	public void setLight(int light) {
		this.light = light;
	}

	public int getVoice() {
		return voice;
	}

	public void setVoice(int voice) {
		this.voice = voice;
	}

	public int getShow() {
		return show;
	}

	public void setShow(int show) {
		this.show = show;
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
			// The fixed part is 2 + 2 + 1 + 1 + 1 = 7 bytes, all big-endian. writeShort keeps only
			// the low 16 bits, so cell 70000 goes out as 4464.
			dataOutputStream.writeShort(cell);
			dataOutputStream.writeShort(type);
			dataOutputStream.writeByte(light);
			dataOutputStream.writeByte(voice);
			dataOutputStream.writeByte(show);
			// The text has no length prefix and runs to the end of the payload, and null or empty
			// content sends only the 7 fixed bytes. For example, cell 5, type 1, light 2, voice 0,
			// show 1 with content "AB" gives 00 05 00 01 02 00 01 41 42.
			if (!StringUtils.isEmpty(content)) {
				// UTF-8, as for cell showing.
				dataOutputStream.write(content.getBytes(StandardCharsets.UTF_8));
			}
			super.setPayload(byteArrayOutputStream.toByteArray());
		}

		return super.bytes();
	}

	@Override
	public String toString() {
		return String.format(
				"CELL = %s, TYPE = %s, LIGHT = %s, VOICE = %s, SHOW = %s, CONTENT = %s, %s",
				cell, type, light, voice, show, content,
				super.toString());
	}

}
