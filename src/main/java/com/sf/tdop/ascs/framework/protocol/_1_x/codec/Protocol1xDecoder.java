/*
 * Reports the 1.x frame layout through its getters and turns each complete frame into a typed
 * inbound message. The getters describe a two-byte length field at offset 1, after the one-byte
 * delimiter. They also give an adjustment of 2 for the trailing CRC, nothing stripped, and a
 * maximum of AbstractMessage.MAX_LENGTH. decode() reads the instruction byte at index 3 of the
 * whole frame and passes the full buffer to the matching inbound message constructor, which parses
 * the rest. Unknown instruction codes raise UnsupportedProtocolException.
 */
package com.sf.tdop.ascs.framework.protocol._1_x.codec;

import com.sf.tdop.ascs.framework.protocol.InboundMessage;
import com.sf.tdop.ascs.framework.protocol._1_x.AbstractMessage;
import com.sf.tdop.ascs.framework.protocol._1_x.InboundAskCheckingMessageImpl;
import com.sf.tdop.ascs.framework.protocol._1_x.InboundCellShowingMessageImpl;
import com.sf.tdop.ascs.framework.protocol._1_x.InboundCellStatusChangedMessageImpl;
import com.sf.tdop.ascs.framework.protocol._1_x.InboundDroppedMessageImpl;
import com.sf.tdop.ascs.framework.protocol._1_x.InboundFaultWarningMessageImpl;
import com.sf.tdop.ascs.framework.protocol._1_x.InboundOnlineMessageImpl;
import com.sf.tdop.ascs.framework.protocol._1_x.InboundPackagingMessageImpl;
import com.sf.tdop.ascs.framework.protocol._1_x.InboundSelfCheckingMessageImpl;
import com.sf.tdop.ascs.framework.protocol._1_x.InboundWaybillMessageImpl;
import com.sf.tdop.ascs.framework.protocol._1_x.Instruction;
import com.sf.tdop.ascs.framework.protocol.codec.ProtocolDecoder;
import com.sf.tdop.ascs.framework.protocol.exception.UnsupportedProtocolException;
import com.sf.tdop.ascs.framework.protocol.util.ProtocolUtils;

import java.io.IOException;

/**
 * 协议解码
 * 
 * <pre>
 *    Delimiter: 0
 *    Length: 1-2
 *    Instruction: 3
 * </pre>
 * 
 * @see ProtocolDecoder
 */
public class Protocol1xDecoder implements ProtocolDecoder {

	private static final int maxFrameLength = AbstractMessage.MAX_LENGTH;
	/**
	 * The length field starts after the single delimiter byte at index 0.
	 */
	private static final int lengthFieldOffset = 1; // delimiter(1 byte) excluded
	private static final int lengthFieldLength = 2;
	/**
	 * The length value excludes the two CRC bytes, so 2 is added to reach the real end of the
	 * frame.
	 */
	private static final int lengthAdjustment = 2; // crc(2 bytes) excluded
	/**
	 * Nothing is stripped, so the buffer given to decode() still begins with the delimiter; the
	 * instruction index counts from there.
	 */
	private static final int initialBytesToStrip = 0;

	/**
	 * Index 3 is one delimiter byte plus two length bytes.
	 */
	private static final int BEGIN_INDEX_OF_INS = 3;

	@Override
	public int getMaxFrameLength() {
		return maxFrameLength;
	}

	@Override
	public int getLengthFieldOffset() {
		return lengthFieldOffset;
	}

	@Override
	public int getLengthFieldLength() {
		return lengthFieldLength;
	}

	@Override
	public int getLengthAdjustment() {
		return lengthAdjustment;
	}

	@Override
	public int getInitialBytesToStrip() {
		return initialBytesToStrip;
	}

	@Override
	public InboundMessage decode(byte[] buffer) throws UnsupportedProtocolException, IOException {

		// Instruction: 1B
		int instruction = ProtocolUtils.unsignedInt(buffer[BEGIN_INDEX_OF_INS]);

		switch (instruction) {
		case Instruction.INS_ONLINE:
			return new InboundOnlineMessageImpl(buffer);
		case Instruction.INS_ASK_CHECKING:
			return new InboundAskCheckingMessageImpl(buffer);
		case Instruction.INS_SELF_CHECKING:
			return new InboundSelfCheckingMessageImpl(buffer);
		case Instruction.INS_WAYBILL:
			return new InboundWaybillMessageImpl(buffer);
		case Instruction.INS_DROPPED:
			return new InboundDroppedMessageImpl(buffer);
		case Instruction.INS_PACKAGING:
			return new InboundPackagingMessageImpl(buffer);
		case Instruction.INS_CELL_STATUS_CHANGED:
			return new InboundCellStatusChangedMessageImpl(buffer);
		case Instruction.INS_CELL_SHOWING:
			return new InboundCellShowingMessageImpl(buffer);
		case Instruction.INS_FAULT_WARNING:
			return new InboundFaultWarningMessageImpl(buffer);
		default:
			// %X prints the code in hex; for example, 171 appears as AB.
			throw new UnsupportedProtocolException(String.format("Unsupported INS %X", instruction));
		}
	}

}
