/*
 * Parses the dropped-parcel inbound frame. The superclass constructor splits the raw buffer, and
 * this class decodes the payload it exposes into cell, waybill, error and tag, which the getters
 * return unchanged.
 */
package com.sf.tdop.ascs.framework.protocol._1_x;

import com.sf.tdop.ascs.framework.protocol.InboundDroppedMessage;
import com.sf.tdop.ascs.framework.protocol.exception.IllegalProtocolFormatException;
import com.sf.tdop.ascs.framework.protocol.util.ProtocolUtils;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class InboundDroppedMessageImpl extends AbstractInboundMessage implements InboundDroppedMessage {
	private static final int LENGTH_OF_TAG_IN_DATA = 1;// 仓门类型（TAG）WHCI定义数据长度1字节
	private static final int LENGTH_OF_CELL_IN_DATA = 2;// 仓门编号WHCI定义数据长度2字节
	private static final int LENGTH_OF_ERROR_IN_DATA = 1;// 落格状态WHCI定义数据长度1字节
	private int tag;// 物品标签
	private int cell;// 格口号
	private int error;// 错误码
	private String waybill;// 货物编号

	public InboundDroppedMessageImpl(byte[] buffer) throws IOException {
		super(buffer);

		byte[] payload = getPayload();
		// 运单号数据长度15字节
		int expectedLength = LENGTH_OF_CELL_IN_DATA + LENGTH_OF_ERROR_IN_DATA + LENGTH_OF_TAG_IN_DATA
				+ LENGTH_OF_WAYBILL_IN_DATA;
		// The minimum is the sum of all fixed field widths, so a payload shorter than that fails
		// before any read. Extra trailing bytes are ignored.
		if (payload.length < expectedLength)
			throw new IllegalProtocolFormatException(String.format("DATA size must not be less than %s bytes", expectedLength));
		// Fields are read big-endian in wire order cell, waybill, error, tag, which differs from
		// the order the constants are summed in. Reordering these reads would shift every later
		// field.
		try (ByteArrayInputStream bais = new ByteArrayInputStream(payload); DataInputStream dis = new DataInputStream(bais)) {
			cell = dis.readUnsignedShort();
			waybill = ProtocolUtils.read(dis, LENGTH_OF_WAYBILL_IN_DATA);
			error = dis.readUnsignedByte();
			tag = dis.readUnsignedByte();
		}
	}

	@Override
	public int getTag() {
		return tag;
	}

	@Override
	public int getCell() {
		return cell;
	}

	@Override
	public int getError() {
		return error;
	}

	@Override
	public long getCargoNo() {
		return 0;
	}

	@Override
	public String getWaybill() {
		return waybill;
	}

	@Override
	public int getLoopedCount() {
		return 0;
	}

	@Override
	public String toString() {
		// The error prints in hex with a 0x prefix, so 31 shows as 0x1f, and a tag of 1 gets the
		// marker appended after its number.
		return String.format("CELL = %s, WAYBILL = %s, TAG = %s%s, ERROR = %#x, %s", cell, waybill, tag, (tag == 1) ? "(暂存)" : "", error,
				super.toString());
	}
}
