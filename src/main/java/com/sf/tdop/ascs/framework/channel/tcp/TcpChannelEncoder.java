/*
 * Writes each outbound message into the Netty byte buffer using the bytes the message produces
 * itself. Messages are logged at debug level, except online keepalive messages, which would
 * otherwise flood the log every idle interval.
 */
package com.sf.tdop.ascs.framework.channel.tcp;

import com.sf.tdop.ascs.framework.channel.codec.ChannelEncoder;
import com.sf.tdop.ascs.framework.protocol.OutboundMessage;
import com.sf.tdop.ascs.framework.protocol.OutboundOnlineMessage;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TcpChannelEncoder extends MessageToByteEncoder<OutboundMessage> implements ChannelEncoder {

	private static final Logger logger = LoggerFactory.getLogger(TcpChannelEncoder.class);

	@Override
	protected void encode(ChannelHandlerContext ctx, OutboundMessage msg, ByteBuf out) throws Exception {
		out.writeBytes(encode(msg));
		// The isDebugEnabled check avoids formatting each message when debug logging is off.
		if (logger.isDebugEnabled() && !(msg instanceof OutboundOnlineMessage)) {
			logger.debug("-> {}", msg);
		}
	}

	@Override
	public byte[] encode(OutboundMessage out) throws IOException {
		try {
			return out.bytes();
		} catch (Exception e) {
			// The failure is logged only at debug level and then rethrown, so the pipeline still
			// gets the exception.
			logger.debug(e.getMessage(), e);
			throw e;
		}
	}
}
