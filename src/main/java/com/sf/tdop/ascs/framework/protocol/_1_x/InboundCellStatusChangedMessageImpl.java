/*
 * Decodes a cell-status frame: after the base checks, DATA must hold at least four bytes, read as
 * a two-byte unsigned cell, a one-byte position and a one-byte tag.
 */
package com.sf.tdop.ascs.framework.protocol._1_x;

import com.sf.tdop.ascs.framework.protocol.InboundCellStatusChangedMessage;
import com.sf.tdop.ascs.framework.protocol.exception.IllegalProtocolFormatException;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class InboundCellStatusChangedMessageImpl extends AbstractInboundMessage implements InboundCellStatusChangedMessage
{
	private static final int LENGTH_OF_TAG_IN_DATA = 1;
	private static final int LENGTH_OF_CELL_IN_DATA = 2;
	private static final int LENGTH_OF_POSITION_IN_DATA = 1;

	private int tag;
	private int cell;
	private int position;

	public InboundCellStatusChangedMessageImpl(final byte[] buffer) throws IOException
	{
		super(buffer);

		final byte[] payload = this.getPayload();

		final int expectedLength = LENGTH_OF_TAG_IN_DATA + LENGTH_OF_CELL_IN_DATA + LENGTH_OF_POSITION_IN_DATA;
		// Bytes past the fourth are accepted and ignored.
		if (payload.length < expectedLength)
		{
			throw new IllegalProtocolFormatException(String.format("DATA size must not be less than %s bytes", expectedLength));
		}

		try (
				ByteArrayInputStream byteArrayInputStream =
						new ByteArrayInputStream(payload);
				DataInputStream dataInputStream =
						new DataInputStream(byteArrayInputStream); )
		{
			// The read order is cell, position, tag, unlike the order of the constants above; for
			// example, DATA 00 0A 03 01 gives cell 10, position 3, tag 1.
			this.cell = dataInputStream.readUnsignedShort();
			this.position = dataInputStream.readUnsignedByte();
			this.tag = dataInputStream.readUnsignedByte();
		}
	}

	@Override
	public int getTag()
	{
		return this.tag;
	}

	@Override
	public int getCell()
	{
		return this.cell;
	}

	@Override
	public int getPosition()
	{
		return this.position;
	}

	@Override
	public String toString()
	{
		// Tag 0x01 gets the first label, and every other tag value gets the second.
		return String.format(
				"CELL = %s, TAG = %s(%s), POSITION = %s, %s",
				this.cell,
				this.tag,
				this.tag == 0x01 ? "关" : "开",
				this.position,
				super.toString());
	}
}
