/*
 * Sends a pre-encoded online message as a keepalive whenever an idle-state event reaches this
 * handler. The message is built once in the constructor for the given protocol option, and the
 * same object is written on every idle event. Events other than idle-state events pass on
 * unchanged.
 */
package com.sf.tdop.ascs.framework.channel.tcp;

import com.sf.tdop.ascs.framework.event.OnlineEvent;
import com.sf.tdop.ascs.framework.event.exception.UnsupportedEventException;
import com.sf.tdop.ascs.framework.protocol.OutboundMessage;
import com.sf.tdop.ascs.framework.protocol.ProtocolOption;
import com.sf.tdop.ascs.framework.protocol.codec.ProtocolEncodeFactory;
import com.sf.tdop.ascs.framework.protocol.codec.ProtocolEncoder;
import com.sf.tdop.ascs.framework.protocol.exception.UnsupportedProtocolException;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleStateEvent;

public class HeartbeatInboundHandler extends ChannelInboundHandlerAdapter {
	/**
	 * This stays null when the protocol or the event cannot be encoded; idle events then cause no
	 * write.
	 */
	private OutboundMessage out = null;

	public HeartbeatInboundHandler(ProtocolOption protocolOption) {
		try {
			ProtocolEncoder protocolEncoder = ProtocolEncodeFactory.create(protocolOption);
			out = protocolEncoder.encode(new OnlineEvent());
		} catch (UnsupportedProtocolException | UnsupportedEventException e) {
			// ignore it
		}
	}

	@Override
	public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
		if (evt instanceof IdleStateEvent) {
			// Idle events are consumed here even when nothing is sent, so they never reach later
			// handlers.
			if (out != null) {
				ctx.writeAndFlush(out);
			}
		} else {
			super.userEventTriggered(ctx, evt);
		}
	}
}
