/*
 * Holds the frame constants shared by inbound and outbound messages, plus the XOR checksum helper.
 */
package com.sf.tdop.ascs.framework.protocol._1_x;

import com.sf.tdop.ascs.framework.protocol.exception.IllegalProtocolFormatException;

public abstract class AbstractMessage
{
	public static final int ETX = 0x55;
	public static final int LENGTH_OF_STX = 1;
	public static final int LENGTH_OF_LEN = 2;
	public static final int LENGTH_OF_INS = 1;
	public static final int LENGTH_OF_XOR = 1;
	public static final int LENGTH_OF_ETX = 1;
	protected static final int LENGTH_OF_OK_IN_DATA = 1;
	protected static final int LENGTH_OF_WAYBILL_IN_DATA = 15;

	public static final int MAX_LENGTH = 1024;
	/**
	 * 1 + 2 + 1 + 1 + 1 = 6 bytes: a frame whose DATA is empty.
	 */
	public static final int MIN_LENGTH = LENGTH_OF_STX + LENGTH_OF_LEN + LENGTH_OF_INS + LENGTH_OF_XOR + LENGTH_OF_ETX;

	public static final int OK = 0x00;
	public static final int FAILED = 0x01;

	public static final String EMPTY_WAYBILL = "FFFFFFFFFFFFFFF";

	/**
	 * Folds the bytes with XOR starting from buffer[0], skipping the final two bytes when the last
	 * one equals ETX. For example, {0x01, 0x02, 0x07, 0x55} gives 0x01 ^ 0x02 = 0x03. Buffers
	 * shorter than 2 bytes are rejected.
	 */
	public static byte xor(final byte[] buffer) throws IllegalProtocolFormatException
	{
		if (buffer.length <= 1)
		{
			throw new IllegalProtocolFormatException("The input buffer size must not be less than 2 bytes");
		}

		byte xor = buffer[0];

		// 以 ETX 结尾时，不计入 XOR 与 ETX 两个字节
		int length = buffer.length;
		final boolean isEndWithETX = buffer[buffer.length - 1] == ETX;
		if (isEndWithETX)
		{
			length -= 2;
		}
		for (int i = 1; i < length; i++)
		{
			xor ^= buffer[i];
		}

		return xor;
	}
}
