/*
 * Decodes one inbound frame laid out as STX, two-byte LEN, INS, DATA, XOR, ETX, checking each part
 * in that order and throwing IllegalProtocolFormatException at the first mismatch. Subclasses pass
 * the raw buffer to this constructor, then parse getPayload() into their own fields. The STX
 * expected here (0xCC) differs from the outbound one, while ETX and the field widths come from
 * AbstractMessage.
 */
package com.sf.tdop.ascs.framework.protocol._1_x;

import com.sf.tdop.ascs.framework.protocol.InboundMessage;
import com.sf.tdop.ascs.framework.protocol.exception.IllegalProtocolFormatException;
import com.sf.tdop.ascs.framework.protocol.util.ProtocolUtils;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.xml.bind.DatatypeConverter;

public abstract class AbstractInboundMessage extends AbstractMessage implements InboundMessage
{
	public static final int STX = 0xCC;

	private int xor;

	private byte[] payload;
	private int instruction;
	private int length;

	public AbstractInboundMessage(final byte[] buffer) throws IOException
	{
		// Accepts 6 to 1024 bytes; 6 is a bare frame with one INS byte and empty DATA.
		if (buffer.length < MIN_LENGTH || buffer.length > MAX_LENGTH)
		{
			throw new IllegalProtocolFormatException(String.format("Length %s has out of %s - %s", buffer.length, MIN_LENGTH, MAX_LENGTH));
		}

		try (
				ByteArrayInputStream byteArrayInputStream =
						new ByteArrayInputStream(buffer);
				DataInputStream dataInputStream =
						new DataInputStream(byteArrayInputStream); )
		{
			final int stx = dataInputStream.readUnsignedByte();
			if (stx != STX)
			{
				throw new IllegalProtocolFormatException(String.format("STX is expected %X, but %X", STX, stx));
			}

			final int length = dataInputStream.readUnsignedShort();
			// LEN 仅包括 INS 与 DATA 的长度
			final int difference = length - buffer.length + LENGTH_OF_STX + LENGTH_OF_LEN + LENGTH_OF_XOR + LENGTH_OF_ETX;
			// LEN must equal buffer.length - 5; for example, a 10-byte buffer needs LEN 5, meaning
			// INS plus 4 DATA bytes.
			if (difference != 0)
			{
				throw new IllegalProtocolFormatException(String.format("LEN is expected %s, but %s", buffer.length - LENGTH_OF_STX - LENGTH_OF_LEN - LENGTH_OF_XOR - LENGTH_OF_ETX, length));
			}
			this.length = length;

			this.instruction = dataInputStream.readUnsignedByte();

			// The LEN check above guarantees exactly LEN - 1 DATA bytes remain before XOR and ETX,
			// so this read fills the array; LEN 1 gives an empty payload.
			this.payload = new byte[this.length - LENGTH_OF_INS];
			dataInputStream.read(this.payload);

			final int xor = dataInputStream.readUnsignedByte();
			// readUnsignedByte yields 0 to 255, while xor() returns a signed byte. When the last
			// byte is not ETX, xor() also folds in the XOR and ETX bytes, so such a frame can fail
			// here as an XOR mismatch before the ETX check below runs.
			final int expectedXor = ProtocolUtils.unsignedInt(xor(buffer));
			if (xor != expectedXor)
			{
				throw new IllegalProtocolFormatException(String.format("XOR is expected %X, but %X", expectedXor, xor));
			}
			this.xor = xor;

			final int etx = dataInputStream.readUnsignedByte();
			if (etx != ETX)
			{
				throw new IllegalProtocolFormatException(String.format("ETX is expected %X, but %X", ETX, etx));
			}
		}
	}

	public static int getStx()
	{
		return STX;
	}

	public int getXor()
	{
		return xor;
	}

	public byte[] getPayload()
	{
		return payload;
	}

	@Override
	public int getInstruction()
	{
		return instruction;
	}

	public int getLength()
	{
		return length;
	}

	@Override
	public String toString()
	{
		return String.format(
				"STX = %#x, LEN = %s, INS = %#x, DATA = %s, XOR = %#x, ETX = %#x",
				STX,
				length,
				instruction,
				DatatypeConverter.printHexBinary(payload),
				xor,
				ETX);
	}
}
