/*
 * Holds the frame field sizes and markers shared by inbound and outbound messages, plus the XOR
 * checksum that inbound parsing checks.
 */
package com.sf.tdop.ascs.framework.protocol._2_x;

import com.sf.tdop.ascs.framework.protocol.exception.IllegalProtocolFormatException;

import javax.xml.bind.DatatypeConverter;

public abstract class AbstractMessage {

	public static final int ETX = 0X55;

	/**
	 * 消息字段长度STX (单位:byte)
	 */
	public static final int LENGTH_OF_STX = 1;
	/**
	 * 消息字段长度LEN (单位:byte)
	 */
	public static final int LENGTH_OF_LEN = 2;
	/**
	 * 消息字段长度SEQ (单位:byte)
	 */
	public static final int LENGTH_OF_SEQ = 4;
	/**
	 * 消息字段长度INS (单位:byte)
	 */
	public static final int LENGTH_OF_INS = 1;
	/**
	 * 消息字段长度XOR (单位:byte)
	 */
	public static final int LENGTH_OF_XOR = 1;
	/**
	 * 消息字段长度ETX (单位:byte)
	 */
	public static final int LENGTH_OF_ETX = 1;

	/**
	 * Size of the status byte that opens DATA in acknowledgement messages.
	 */
	protected static final int LENGTH_OF_OK_IN_DATA = 1;
	
	public static final int MAX_LENGTH = 1024;
	public static final int MIN_LENGTH = LENGTH_OF_STX + LENGTH_OF_LEN + LENGTH_OF_SEQ + LENGTH_OF_INS + LENGTH_OF_XOR
			+ LENGTH_OF_ETX;

	/** ok in data */
	public static final int OK = 0;
	/** failed in data */
	public static final int FAILED = 1;
	
	public static final String EMPTY_WAYBILL = "FFFFFFFFFFFF";
	/**
	 * Six bytes, each 0xFF.
	 */
	public static final byte[] EMPTY_WAYBILL_IN_BYTES = DatatypeConverter.parseHexBinary(EMPTY_WAYBILL);
	
	/**
	 * XORs from the first byte onward; when the last byte equals ETX, the final two bytes (taken
	 * as XOR and ETX) are left out. Example: {0x01, 0x02, 0x03, 0x55} ends in ETX, so only 0x01 ^
	 * 0x02 = 0x03 is returned.
	 */
	public static byte xor(byte[] bytes) throws IllegalProtocolFormatException {
		if (bytes.length < 2) {
			throw new IllegalProtocolFormatException("The input buffer size must not be less than 2 bytes");
		}
		byte x = bytes[0];
		int len = bytes.length;
		boolean end = bytes[bytes.length - 1] == ETX;
		if (end) {
			len -= 2;
		}
		for (int i = 1; i < len; i++) {
			x ^= bytes[i];
		}
		return x;
	}
}
