/*
 * Turns a complete 2.x frame into an inbound message object. It reads the instruction byte and
 * picks the matching message class, whose constructor parses the rest of the bytes. The getters
 * report fixed framing settings: the maximum frame size, where the two-byte length field sits, the
 * adjustment applied to it, and how many leading bytes to strip. Any instruction without a case
 * raises UnsupportedProtocolException rather than returning null.
 */
package com.sf.tdop.ascs.framework.protocol._2_x.codec;

import com.sf.tdop.ascs.framework.protocol.InboundMessage;
import com.sf.tdop.ascs.framework.protocol._2_x.AbstractMessage;
import com.sf.tdop.ascs.framework.protocol._2_x.InboundAlertingMessageImpl;
import com.sf.tdop.ascs.framework.protocol._2_x.InboundAskCheckingMessageImpl;
import com.sf.tdop.ascs.framework.protocol._2_x.InboundCellShowingMessageImpl;
import com.sf.tdop.ascs.framework.protocol._2_x.InboundCellStatusChangedMessageImpl;
import com.sf.tdop.ascs.framework.protocol._2_x.InboundCleanAlertMessageImpl;
import com.sf.tdop.ascs.framework.protocol._2_x.InboundDroppedMessageImpl;
import com.sf.tdop.ascs.framework.protocol._2_x.InboundInformationMessageImpl;
import com.sf.tdop.ascs.framework.protocol._2_x.InboundOnlineMessageImpl;
import com.sf.tdop.ascs.framework.protocol._2_x.InboundPackagingMessageImpl;
import com.sf.tdop.ascs.framework.protocol._2_x.InboundSelfCheckingMessageImpl;
import com.sf.tdop.ascs.framework.protocol._2_x.InboundWaybill90MessageImpl;
import com.sf.tdop.ascs.framework.protocol._2_x.InboundWaybillMessageImpl;
import com.sf.tdop.ascs.framework.protocol._2_x.Instruction;
import com.sf.tdop.ascs.framework.protocol.codec.ProtocolDecoder;
import com.sf.tdop.ascs.framework.protocol.exception.UnsupportedProtocolException;
import com.sf.tdop.ascs.framework.protocol.util.ProtocolUtils;

import java.io.IOException;

public class Protocol2xDecoder implements ProtocolDecoder {

    /**
     * Largest frame size, shared with AbstractMessage.MAX_LENGTH.
     */
    private static final int maxFrameLength = AbstractMessage.MAX_LENGTH;

    /**
     * The length field starts one byte into the frame and, per the next constant, spans two bytes.
     */
    private static final int lengthFieldOffset = 1;

    private static final int lengthFieldLength = 2;

    /**
     * Adjustment of 2 reported to the framing caller. Because zero bytes are stripped, decode
     * receives each frame from its first byte, which is why the instruction can be read at a fixed
     * index.
     */
    private static final int lengthAdjustment = 2;

    private static final int initialBytesToStrip = 0;

    // position of the instruction byte within the frame
    private static final int BEGIN_INDEX_OF_INS = 7;

    /**
     * Each framing getter returns one of the constants above, so the values are the same for every
     * instance.
     */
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
    public InboundMessage decode(byte[] package2x)
            throws UnsupportedProtocolException, IOException {
        // 解析指令
        final int instruction = ProtocolUtils.unsignedInt(package2x[BEGIN_INDEX_OF_INS]);

        // The instruction comes from index 7 of the frame. A frame shorter than eight bytes fails
        // with ArrayIndexOutOfBoundsException before any case is tried.
        switch (instruction) {
            // Every case passes the whole frame to the constructor, so parsing of the payload
            // lives in the message classes.
            case Instruction.INS_ONLINE:
                return new InboundOnlineMessageImpl(package2x);
            case Instruction.INS_ASK_CHECKING:
                return new InboundAskCheckingMessageImpl(package2x);
            case Instruction.INS_SELF_CHECKING:
                return new InboundSelfCheckingMessageImpl(package2x);
            case Instruction.INS_WAYBILL:
                return new InboundWaybillMessageImpl(package2x);
            case Instruction.INS_DROPPED:
                return new InboundDroppedMessageImpl(package2x);
            case Instruction.INS_PACKAGING:
                return new InboundPackagingMessageImpl(package2x);

            case Instruction.INS_CELL_STATUS_CHANGED:
                return new InboundCellStatusChangedMessageImpl(package2x);
            case Instruction.INS_CELL_SHOWING:
                return new InboundCellShowingMessageImpl(package2x);
            case Instruction.INS_ALERTING:
                return new InboundAlertingMessageImpl(package2x);
            case Instruction.INS_CLEAN_ALERT:
                return new InboundCleanAlertMessageImpl(package2x);

            // INS_WAYBILL90 frames get their own class, separate from INS_WAYBILL frames.
            case Instruction.INS_WAYBILL90:
                return new InboundWaybill90MessageImpl(package2x);

            case Instruction.INS_INFORMATION:
                return new InboundInformationMessageImpl(package2x);

            // The error message shows the instruction in hex; for example, 90 prints as 5A.
            default:
                // 未知指令
                throw new UnsupportedProtocolException(
                        String.format("Unsupported INS %X", instruction));
        }
    }

}
