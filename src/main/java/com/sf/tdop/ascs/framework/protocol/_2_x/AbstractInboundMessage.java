/*
 * Parses and validates one inbound frame laid out as STX, LEN, SEQ, INS, DATA, XOR, ETX. The
 * constructor checks size, start byte, LEN, checksum and end byte in that order, and throws
 * IllegalProtocolFormatException at the first mismatch. Subclasses call super(source) and then
 * decode getPayload().
 */
package com.sf.tdop.ascs.framework.protocol._2_x;

import com.sf.tdop.ascs.framework.protocol.InboundMessage;
import com.sf.tdop.ascs.framework.protocol.exception.IllegalProtocolFormatException;
import com.sf.tdop.ascs.framework.protocol.util.ProtocolUtils;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.xml.bind.DatatypeConverter;

public abstract class AbstractInboundMessage extends AbstractMessage implements InboundMessage {

	/**
	 * Start byte expected on inbound frames; outbound frames use a different one.
	 */
	public static final int STX = 0xCC;

	private int xor;

	private byte[] payload;

	private int instruction;

	/**
	 * Value of the LEN field. It counts SEQ, INS and DATA together, so the DATA size is length -
	 * 5.
	 */
	private int length;
	
	private long sequence;

	public static int getStx() {
		return STX;
	}

	public AbstractInboundMessage(byte[] source) throws IOException {
		// MIN_LENGTH is 10, a frame with empty DATA; MAX_LENGTH is 1024.
		if (source.length < MIN_LENGTH || source.length > MAX_LENGTH) { // 长度范围
			throw new IllegalProtocolFormatException(
					String.format("Length %s has out of %s - %s", source.length, MIN_LENGTH, MAX_LENGTH));
		}
		try (ByteArrayInputStream bais = new ByteArrayInputStream(source);
				DataInputStream dis = new DataInputStream(bais);) {

			// STX
			int stx = dis.readUnsignedByte();
			if (stx != STX) {
				throw new IllegalProtocolFormatException(String.format("STX is expected %X, but %X", STX, stx));
			}
			// LEN
			int length = dis.readUnsignedShort();
			// LEN leaves out STX, LEN itself, XOR and ETX, five bytes in all. A 14-byte frame must
			// carry LEN 9, which leaves 4 bytes of DATA.
			if (length != source.length - 5) {
				throw new IllegalProtocolFormatException(
						String.format("LEN is expected %s, but %s", source.length - 5, length));
			}
			this.length = length;

			// SEQ
			sequence = Sequence.valueOf(dis);

			this.instruction = dis.readUnsignedByte();

			this.payload = new byte[this.length - 5];
			dis.read(this.payload);

			// The checksum covers STX through DATA, because xor() drops the last two bytes when
			// the frame ends with ETX. This check runs before the ETX check, so a wrong final byte
			// can show up here as an XOR mismatch.
			int xor = dis.readUnsignedByte();
			int computedXor = ProtocolUtils.unsignedInt(xor(source));
			if (xor != computedXor) {
				throw new IllegalProtocolFormatException(String.format("XOR is expected %X, but %X", computedXor, xor));
			}
			this.xor = xor;
			

			int etx = dis.readUnsignedByte();
			if (etx != ETX) {
				throw new IllegalProtocolFormatException(String.format("ETX is expected %X, but %X", ETX, etx));
			}
		}

	}

	public int getXor() {
		return xor;
	}

	/**
	 * Returns the parsed DATA array itself; it is empty, not null, when the frame has no DATA.
	 */
	public byte[] getPayload() {
		return payload;
	}

	public int getInstruction() {
		return instruction;
	}

	public int getLength() {
		return length;
	}
	
	public long getSequence() {
		return sequence;
	}

	@Override
	public String toString() {
		return String.format("STX = %#x, LEN = %s, SEQ = %s, INS = %#x, DATA = %s, XOR = %#x, ETX = %#x", STX, length, sequence,
				instruction, DatatypeConverter.printHexBinary(payload), xor, ETX);
	}

	
}
