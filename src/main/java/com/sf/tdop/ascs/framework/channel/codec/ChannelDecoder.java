package com.sf.tdop.ascs.framework.channel.codec;

import com.sf.tdop.ascs.framework.protocol.exception.UnsupportedProtocolException;

import java.io.IOException;

/**
 * decoder for the channel
 */
public interface ChannelDecoder {

    /**
     * decode the byte array to InboundMessage object
     * 
     * @param input
     * @return the inbound message object
     * @throws UnsupportedProtocolException
     * @throws IOException
     */
    Object decode(byte[] input) throws UnsupportedProtocolException, IOException;
}
