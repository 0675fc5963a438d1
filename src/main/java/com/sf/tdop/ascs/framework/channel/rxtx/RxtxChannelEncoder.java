/*
 * Outbound stage of the serial pipeline. Each OutboundMessage supplies its own bytes, which are
 * written unchanged to the Netty buffer, so the wire format is set by the message classes.
 */
package com.sf.tdop.ascs.framework.channel.rxtx;

import com.sf.tdop.ascs.framework.channel.codec.ChannelEncoder;
import com.sf.tdop.ascs.framework.protocol.OutboundMessage;
import com.sf.tdop.ascs.framework.protocol.OutboundOnlineMessage;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * outbound encoder
 */
public class RxtxChannelEncoder extends MessageToByteEncoder<OutboundMessage> implements ChannelEncoder {

    private static final Logger logger = LoggerFactory.getLogger(RxtxChannelEncoder.class);

    @Override
    protected void encode(ChannelHandlerContext ctx, OutboundMessage msg, ByteBuf out) throws Exception {
        // The bytes are written before the debug trace, so a message whose bytes() throws is never
        // traced here.
        out.writeBytes(encode(msg));

        // logging
        if (logger.isDebugEnabled() && !(msg instanceof OutboundOnlineMessage)) {
            logger.debug("-> {}", msg);
        }
    }

    @Override
    public byte[] encode(OutboundMessage out) throws IOException {
        try {
            return out.bytes();
        } catch (Exception e) {
            // Logged only at debug level, then rethrown. Netty then fails the future of that
            // write.
            logger.debug(e.getMessage(), e);
            throw e;
        }
    }
}
