/*
 * Splits the TCP byte stream into length-prefixed frames and turns each frame into a message
 * through the protocol decoder. The framing parameters come from that decoder, so the frame layout
 * follows the protocol. Each frame is copied into a byte array before decoding, and the frame
 * buffer is released afterwards.
 */
package com.sf.tdop.ascs.framework.channel.tcp;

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

public class TcpChannelDecoder extends LengthFieldBasedFrameDecoder implements ChannelDecoder {
	private static final Logger logger = LoggerFactory.getLogger(TcpChannelDecoder.class);
	private ProtocolDecoder protocolDecoder;

	public TcpChannelDecoder(ProtocolDecoder protocolDecoder) {
		// A frame longer than the maximum length makes the Netty base class fail instead of
		// buffering without limit.
		super(protocolDecoder.getMaxFrameLength(), protocolDecoder.getLengthFieldOffset(),
				protocolDecoder.getLengthFieldLength(), protocolDecoder.getLengthAdjustment(),
				protocolDecoder.getInitialBytesToStrip());
		this.protocolDecoder = protocolDecoder;
	}

	@Override
	protected Object decode(ChannelHandlerContext ctx, ByteBuf in) throws Exception {

		// A null result means no full frame is buffered yet; returning null makes Netty wait for
		// more bytes.
		ByteBuf decoded = (ByteBuf) super.decode(ctx, in);
		if (decoded == null) {
			return null;
		}
		byte[] buffer = new byte[decoded.readableBytes()];
		// The copy starts at index 0 of the frame and leaves its reader index unchanged.
		decoded.getBytes(0, buffer);

		try {
			return decode(buffer);
		} catch (Exception e) {
			// The raw frame is logged in hex and the error is rethrown so the pipeline sees the
			// failure.
			logger.error("<- {}", DatatypeConverter.printHexBinary(buffer));
			throw e;
		} finally {
			// The frame is released whether decoding succeeds or throws, since the byte array no
			// longer depends on it.
			ReferenceCountUtil.release(decoded);
		}
	}

	@Override
	public Object decode(byte[] buffer) throws UnsupportedProtocolException, IOException {
		return protocolDecoder.decode(buffer);
	}
}
