/*
 * Builds an outbound frame that starts with 0xAA. Callers set the instruction and payload, then
 * bytes() writes STX, LEN, SEQ, INS, DATA, the XOR over everything before it, and ETX. Each
 * instance takes its SEQ at construction from one Sequence shared by all outbound messages.
 */
package com.sf.tdop.ascs.framework.protocol._2_x;

import com.sf.tdop.ascs.framework.protocol.OutboundMessage;
import com.sf.tdop.ascs.framework.protocol.util.ProtocolUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.xml.bind.DatatypeConverter;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.ObjectUtils;

public abstract class AbstractOutboundMessage extends AbstractMessage implements OutboundMessage {

	public static final int STX = 0XAA;

	private static final Sequence SEQUENCE = new Sequence();

	private int xor;
	private byte[] payload;
	private long sequence;
	private int instruction;
	/**
	 * LEN counts SEQ, INS and DATA, so it starts at 5 for a frame with no payload.
	 */
	private int length = LENGTH_OF_SEQ + LENGTH_OF_INS;

	public AbstractOutboundMessage() {
		sequence = SEQUENCE.nextLong();
	}

	public byte[] bytes() throws IOException {
		try (ByteArrayOutputStream baos = new ByteArrayOutputStream(); DataOutputStream dos = new DataOutputStream(baos);) {
			dos.writeByte(STX);
			dos.writeShort(length);
			dos.write(Sequence.valueOf(sequence));
			dos.writeByte(instruction);
			// A null or empty payload writes no DATA bytes.
			if (ArrayUtils.isNotEmpty(payload)) {
				dos.write(payload);
			}
			dos.flush();
			// Checksums every byte written so far, STX through DATA.
			xor = ProtocolUtils.xor(baos.toByteArray());
			// The checksum is also stored in the field, so getXor() returns 0 until bytes() has
			// run.
			dos.writeByte(xor);
			dos.writeByte(ETX);
			dos.flush();
			return baos.toByteArray();
		}
	}

	public byte[] getPayload() {
		return payload;
	}

	public void setPayload(byte[] payload) {
		this.payload = payload;
		// Needs a non-null array, since it reads its length; a 3-byte payload gives LEN 8. Calling
		// setLength afterwards overrides this value.
		this.length = payload.length + LENGTH_OF_SEQ + LENGTH_OF_INS;
	}

	public int getInstruction() {
		return instruction;
	}

	public void setInstruction(int instruction) {
		this.instruction = instruction;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getXor() {
		return xor;
	}
	
	public long getSequence() {
		return sequence;
	}
	

	@Override
	public String toString() {
		return String.format("STX = %#x, LEN = %s, SEQ = %s, INS = %#x, DATA = %s, XOR = %#x, ETX = %#x", STX, length,
				sequence, instruction, DatatypeConverter.printHexBinary(ObjectUtils.defaultIfNull(payload, new byte[0])), xor, ETX);
	}

}
