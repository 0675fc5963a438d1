/*
 * Describes one protocol version's framing: the maximum frame size, where the length field sits
 * and how wide it is, how to adjust it and how many leading bytes to strip.
 */
package com.sf.tdop.ascs.framework.protocol.codec;

import com.sf.tdop.ascs.framework.protocol.InboundMessage;
import com.sf.tdop.ascs.framework.protocol.exception.UnsupportedProtocolException;

import java.io.IOException;

/**
 * ASCS Protocol Decoder
 * <p>Single Instance</p>
 *
 */
public interface ProtocolDecoder {
    int getMaxFrameLength();

    int getLengthFieldOffset();

    int getLengthFieldLength();

    int getLengthAdjustment();

    int getInitialBytesToStrip();

    /**
     * Turns the bytes of one whole frame into an InboundMessage.
     */
    InboundMessage decode(byte[] binary) throws UnsupportedProtocolException, IOException;
}
