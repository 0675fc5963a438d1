/*
 * Turns an outbound message into the bytes written to the channel.
 */
package com.sf.tdop.ascs.framework.channel.codec;

import com.sf.tdop.ascs.framework.protocol.OutboundMessage;

import java.io.IOException;

/**
 * encoder
 */
public interface ChannelEncoder {

	byte[] encode(OutboundMessage o) throws IOException;
}
