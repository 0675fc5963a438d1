/*
 * A Netty TCP client that connects to the configured host and port, decodes inbound frames for the
 * queue dispatcher, and reconnects on its own. connect() sets up the bootstrap pipeline and calls
 * connect0(). Whenever a channel is unregistered, the pipeline schedules connect0() again after
 * the configured interval. connect0() does nothing while a channel is active or once the worker
 * group is shutting down. A latch created in connect() lets sync() wait until the first successful
 * connection or until close().
 */
package com.sf.tdop.ascs.framework.channel.tcp;

import com.sf.tdop.ascs.framework.channel.Channel;
import com.sf.tdop.ascs.framework.event.ChannelEvent;
import com.sf.tdop.ascs.framework.event.dispatcher.QueueDispatcher;
import com.sf.tdop.ascs.framework.event.exception.UnsupportedEventException;
import com.sf.tdop.ascs.framework.protocol.OutboundMessage;
import com.sf.tdop.ascs.framework.protocol.ProtocolOption;
import com.sf.tdop.ascs.framework.protocol.codec.ProtocolDecodeFactory;
import com.sf.tdop.ascs.framework.protocol.codec.ProtocolDecoder;
import com.sf.tdop.ascs.framework.protocol.codec.ProtocolEncodeFactory;
import com.sf.tdop.ascs.framework.protocol.codec.ProtocolEncoder;
import com.sf.tdop.ascs.framework.protocol.exception.UnsupportedProtocolException;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.PooledByteBufAllocator;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.IdleStateHandler;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TcpChannel implements Channel {
	private static final Logger logger = LoggerFactory.getLogger(TcpChannel.class);
	/**
	 * This counter is shared by all instances and gives each channel its own name suffix: the
	 * first is TcpChannel-0, the next TcpChannel-1.
	 */
	private static final AtomicInteger COUNTER = new AtomicInteger(0);
	private final String name = "TcpChannel-" + COUNTER.getAndIncrement();
	/**
	 * A new latch with count 1 is made on each connect(). It is released by a successful connect
	 * or by close(); further countDown calls have no effect.
	 */
	private volatile CountDownLatch lock;
	private TcpChannelConfig config;
	private ProtocolDecoder protocolDecoder;
	private QueueDispatcher queueDispatcher;
	/**
	 * The connect listener replaces this from an event-loop thread, while send() and isActive()
	 * read it from callers.
	 */
	private volatile io.netty.channel.Channel channel;
	private Bootstrap bootstrap = new Bootstrap();
	private EventLoopGroup workerGroup = new NioEventLoopGroup();

	public TcpChannel(TcpChannelConfig config, ProtocolDecoder protocolDecoder, QueueDispatcher queueDispatcher) {
		this.config = config;
		this.protocolDecoder = protocolDecoder;
		this.queueDispatcher = queueDispatcher;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public synchronized void close() {
		if (channel != null) {
			channel.close();
		}
		// Once shutdown starts, isClosed() reports true, which makes any later connect0() return
		// without connecting.
		workerGroup.shutdownGracefully();
		queueDispatcher.close();
		if (lock != null) {
			lock.countDown();
		}
		logger.info("{} has been closed.", getName());
	}

	@Override
	public boolean isClosed() {
		// A group that is only shutting down already counts as closed, so reconnects stop at once.
		return workerGroup.isShutdown() || workerGroup.isShuttingDown() || workerGroup.isTerminated();
	}

	@Override
	public synchronized void connect() {
		lock = new CountDownLatch(1);
		bootstrap.group(workerGroup).channel(NioSocketChannel.class).remoteAddress(config.getHost(), config.getPort())
				.option(ChannelOption.SO_KEEPALIVE, true).option(ChannelOption.TCP_NODELAY, true)
				.option(ChannelOption.ALLOCATOR, PooledByteBufAllocator.DEFAULT)
				.handler(new ChannelInitializer<SocketChannel>() {
					@Override
					public void initChannel(SocketChannel ch) {
						// All-idle after 5 seconds without reads or writes fires an
						// IdleStateEvent, which HeartbeatInboundHandler answers with an online
						// message. Outbound writes pass back through TcpChannelEncoder, and
						// inbound frames go through TcpChannelDecoder to the dispatcher handler.
						ch.pipeline().addLast(new IdleStateHandler(0, 0, 5) {
							@Override
							public void channelUnregistered(ChannelHandlerContext ctx) throws Exception {
								// connect0() runs on the event loop of the lost channel after the
								// interval and checks at that moment whether to connect.
								ctx.channel().eventLoop().schedule(() -> connect0(),
										config.getAutoConnectIntervalSeconds(), TimeUnit.SECONDS);
							}
						}).addLast(new TcpChannelEncoder()).addLast(new TcpChannelDecoder(protocolDecoder))
								.addLast(new com.sf.tdop.ascs.framework.channel.tcp.ChannelInboundHandler(
										queueDispatcher))
								.addLast(new HeartbeatInboundHandler(protocol()));
					}
				});
		connect0();
	}

	private synchronized void connect0() {
		// Skipping while active avoids a second parallel connection; skipping when closed stops
		// reconnects after close().
		if (isActive() || isClosed()) {
			return;
		}
		ChannelFuture future = bootstrap.connect();
		future.addListener((ChannelFutureListener) (f -> {
			if (f.isSuccess()) {
				// Closing any earlier channel keeps at most one connection open per instance.
				if (channel != null) {
					channel.close();
				}
				channel = f.channel();
				// Only the first success changes the latch; later reconnects count down an already
				// open latch.
				lock.countDown();
			} else {
				// No retry is issued here; the next attempt comes from the channelUnregistered
				// hook in the pipeline.
				logger.warn("Connection of {}:{} has been disconnected, sleep {}s.", config.getHost(), config.getPort(),
						config.getAutoConnectIntervalSeconds());
			}
		}));
	}

	@Override
	public boolean isActive() {
		return channel != null && channel.isActive();
	}

	@Override
	public java.util.concurrent.Future<Void> send(OutboundMessage out) throws IOException {
		// Sends fail at once with IOException while disconnected; nothing is queued.
		if (!isActive()) {
			throw new IOException("The channel is not ready yet");
		}
		return channel.writeAndFlush(out);
	}

	@Override
	public ProtocolOption protocol() {
		return ProtocolDecodeFactory.protocol(protocolDecoder);
	}

	@Override
	public java.util.concurrent.Future<Void> send(ChannelEvent event)
			throws UnsupportedProtocolException, UnsupportedEventException, IOException {
		// A new encoder is built on each send for the protocol that the decoder implies.
		ProtocolEncoder protocolEncoder = ProtocolEncodeFactory.create(protocol());
		return send(protocolEncoder.encode(event));
	}

	/**
	 * Requires connect() first; otherwise lock is null. Blocks until connected or closed, without
	 * the monitor, so reconnects and close() can run meanwhile.
	 */
	@Override
	public Channel sync() throws InterruptedException {
		lock.await();
		return this;
	}

	@Override
	public Channel sync(int timeout, TimeUnit unit) throws InterruptedException {
		// The await result is ignored, so this returns after the timeout even when not connected;
		// callers must check isActive().
		lock.await(timeout, unit);
		return this;
	}
}
