/*
 * Frames the serial byte stream with Netty's length-field decoder, using the frame layout the
 * protocol decoder reports. It then hands each complete frame's bytes to that protocol decoder to
 * build the inbound message. Incomplete input returns null, so Netty waits for more bytes. When
 * decoding fails, the frame is logged in hex and the exception rethrown. The frame buffer is
 * released in every case.
 */
package com.sf.tdop.ascs.framework.channel.rxtx;

import com.sf.tdop.ascs.framework.channel.codec.ChannelDecoder;
import com.sf.tdop.ascs.framework.protocol.codec.ProtocolDecoder;
import com.sf.tdop.ascs.framework.protocol.exception.UnsupportedProtocolException;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.util.ReferenceCountUtil;

import java.io.IOException;

import javax.xml.bind.DatatypeConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * inbound decoder
 */
public class RxtxChannelDecoder extends LengthFieldBasedFrameDecoder implements ChannelDecoder {

    private static final Logger logger = LoggerFactory.getLogger(RxtxChannelDecoder.class);

    /** protocol decoder */
    private ProtocolDecoder protocolDecoder;

    public RxtxChannelDecoder(ProtocolDecoder protocolDecoder) {
        // The frame layout comes from the protocol: maximum length, offset and size of the length
        // field, length adjustment, and how many leading bytes to strip.
        super(protocolDecoder.getMaxFrameLength(), protocolDecoder.getLengthFieldOffset(), protocolDecoder.getLengthFieldLength(), protocolDecoder.getLengthAdjustment(),
                protocolDecoder.getInitialBytesToStrip());

        this.protocolDecoder = protocolDecoder;
    }

    @Override
    protected Object decode(ChannelHandlerContext ctx, ByteBuf in) throws Exception {
        ByteBuf decoded = (ByteBuf) super.decode(ctx, in);
        if (decoded == null) {
            return null;
        }

        // get the byte array
        byte[] buffer = new byte[decoded.readableBytes()];
        // Copies from absolute index 0, the frame's start, without moving its reader index.
        decoded.getBytes(0, buffer);
        try {
            return decode(buffer);
        } catch (Exception e) {
            logger.error("<- {}", DatatypeConverter.printHexBinary(buffer));
            // Rethrown, so Netty's decoder wraps it in a DecoderException and passes it to
            // exceptionCaught in the later handlers.
            throw e;
        } finally {
            // release the buffer resource
            ReferenceCountUtil.release(decoded);
        }
    }

    @Override
    public Object decode(byte[] buffer) throws UnsupportedProtocolException, IOException {
        // Also callable directly with a byte array that is already one frame.
        return protocolDecoder.decode(buffer);
    }

}
