/*
 * Sits in a Netty pipeline and turns the channel's lifecycle and decoded frames into work for a
 * shared QueueDispatcher. Becoming active queues a ConnectedEvent, becoming inactive queues a
 * DisconnectedEvent, and each decoded InboundMessage is queued as it is. These callbacks run on
 * the channel's event loop, so the dispatcher is where work leaves the I/O thread. Exceptions are
 * only logged and never queued.
 */
package com.sf.tdop.ascs.framework.channel.tcp;

import com.sf.tdop.ascs.framework.event.ConnectedEvent;
import com.sf.tdop.ascs.framework.event.DisconnectedEvent;
import com.sf.tdop.ascs.framework.event.dispatcher.QueueDispatcher;
import com.sf.tdop.ascs.framework.protocol.InboundMessage;
import com.sf.tdop.ascs.framework.protocol.InboundOnlineMessage;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.net.InetSocketAddress;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Publishes connect and disconnect events with the device's host and port, and hands every
 * inbound message to the queue dispatcher.
 */
public class ChannelInboundHandler extends SimpleChannelInboundHandler<InboundMessage> {
	private static final Logger logger = LoggerFactory.getLogger(ChannelInboundHandler.class);
	private QueueDispatcher queueDispatcher;

	/**
	 * The dispatcher is shared with the rest of the host; this handler only puts into it.
	 */
	public ChannelInboundHandler(QueueDispatcher queueDispatcher) {
		this.queueDispatcher = queueDispatcher;
	}

	@Override
	public void channelActive(ChannelHandlerContext ctx) throws Exception {
		// Calling super first passes the active signal on to later handlers before the event is
		// queued.
		super.channelActive(ctx);
		// The cast holds for socket channels. getHostString gives the literal or the given name
		// without a reverse lookup.
		InetSocketAddress address = (InetSocketAddress) ctx.channel().remoteAddress();
		logger.info("Connection of {} is active.", address);
		queueDispatcher.put(new ConnectedEvent(address.getHostString(), address.getPort()));
	}

	@Override
	public void channelInactive(ChannelHandlerContext ctx) throws Exception {
		super.channelInactive(ctx);
		// The same address is read as on activation, so the DisconnectedEvent carries the same
		// kind of host and port fields as the ConnectedEvent.
		InetSocketAddress address = (InetSocketAddress) ctx.channel().remoteAddress();
		logger.warn("Connection of {} is inactive.", address);
		queueDispatcher.put(new DisconnectedEvent(address.getHostString(), address.getPort()));
	}

	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
		try {
			// super forwards the exception to the next handler. A failure while forwarding is
			// logged here, so the original cause below is still logged.
			super.exceptionCaught(ctx, cause);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
		logger.error(ctx.channel().remoteAddress() + " throwed exception.", cause);
	}

	@Override
	public void channelRead0(ChannelHandlerContext ctx, InboundMessage msg) throws Exception {
		// Online messages are the heartbeat replies, kept out of the debug log.
		if (logger.isDebugEnabled() && !(msg instanceof InboundOnlineMessage)) {
			logger.debug("<- {}", msg);
		}
		// Without a dispatcher the message is only logged. Messages that are not an InboundMessage
		// never reach this method and continue down the pipeline.
		if (queueDispatcher != null) {
			queueDispatcher.put(msg);
		}
	}
}
