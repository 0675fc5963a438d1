/*
 * Serial-port Channel built on Netty's blocking OIO transport. connect() sets up the bootstrap
 * with a channel factory that applies baud rate, data, parity and stop bits from the config, and a
 * pipeline of idle handler, encoder, decoder, inbound handler and heartbeat handler; connect0()
 * then makes an attempt. When a Netty channel unregisters, connect0 is scheduled again after the
 * auto-connect interval. connect0 returns while a channel is active or closed is set, so close()
 * ends that loop. The latch made in connect() is released by the first successful connection or by
 * close, and sync() waits on it. Events are encoded with the protocol the decoder reports, then
 * written like any message.
 */
package com.sf.tdop.ascs.framework.channel.rxtx;

import com.beauhinks.purejavacomm.PureJavaCommChannel;
import com.beauhinks.purejavacomm.PureJavaCommChannelConfig;
import com.beauhinks.purejavacomm.PureJavaCommDeviceAddress;
import com.sf.tdop.ascs.framework.channel.Channel;
import com.sf.tdop.ascs.framework.channel.tcp.HeartbeatInboundHandler;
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
import io.netty.channel.ChannelFactory;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.oio.OioEventLoopGroup;
import io.netty.handler.timeout.IdleStateHandler;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RxtxChannel implements Channel {

    private static final Logger logger = LoggerFactory.getLogger(RxtxChannel.class);

    /**
     * Shared by all instances, so each channel gets its own suffix: the first is RxtxChannel-0,
     * the next RxtxChannel-1.
     */
    private static final AtomicInteger COUNTER = new AtomicInteger(0);

    /**
     * The channel identity - unique
     */
    private final String name = "RxtxChannel-" + COUNTER.getAndIncrement();

    /** countDownLatch to implement the sync function */
    private volatile CountDownLatch lock;

    /** flag - is channel closed ? */
    private volatile boolean isClosed = false;

    /* =================================
     * netty encapsulate
     * ================================= */

    /** config of the channel */
    private RxtxChannelConfig config;

    /** protocol decoder */
    private ProtocolDecoder protocolDecoder;

    /** queue dispatcher - for incoming messages */
    private QueueDispatcher queueDispatcher;

    /** channel of netty encapsulate, set on the event loop and read by the callers */
    private volatile io.netty.channel.Channel channel;

    /** bootstrap */
    private Bootstrap bootstrap = new Bootstrap();

    /** worker group */
    private EventLoopGroup workerGroup = new OioEventLoopGroup();

    /**
     * Nothing is opened here. The serial port is touched only once connect() runs.
     */
    public RxtxChannel(RxtxChannelConfig config, ProtocolDecoder protocolDecoder, QueueDispatcher queueDispatcher) {
        this.config = config;
        this.protocolDecoder = protocolDecoder;
        this.queueDispatcher = queueDispatcher;
    }

    /* =================================================
     * identity info
     * ================================================= */

    @Override
    public String getName() {
        return name;
    }

    /* =================================================
     * lifecycle info
     * ================================================= */

    @Override
    public synchronized void close() {
        // close the client channel
        if (channel != null) {
            // Closing unregisters the Netty channel, which schedules connect0. connect0 is
            // synchronized on this same monitor, so it cannot run before this method returns, and
            // by then it sees isClosed and returns.
            channel.close();
        }

        // shutdown the worker group
        workerGroup.shutdownGracefully();

        // close the queue dispatcher
        queueDispatcher.close();

        isClosed = true;
        // Releases any thread blocked in sync() even when no connection was ever made. The latch
        // is null only when connect was never called.
        if (lock != null) {
            lock.countDown();
        }
        logger.info("{} has been closed.", getName());
    }

    @Override
    public boolean isClosed() {
        return isClosed;
    }

    @Override
    public synchronized void connect() {
        // A new latch with a count of one for each connect call.
        lock = new CountDownLatch(1);

        // Uses a factory instead of a channel class, so each new PureJavaCommChannel gets the
        // serial parameters before it opens.
        bootstrap.group(workerGroup).channelFactory(new ChannelFactory<PureJavaCommChannel>() {
            @Override
            public PureJavaCommChannel newChannel() {
                PureJavaCommChannel channel = new PureJavaCommChannel();
                // serial port parameters from the config
                channel.config().setBaudrate(config.getBaudrate());
                // The config values must name a constant of each enum, or valueOf throws
                // IllegalArgumentException.
                channel.config().setDatabits(PureJavaCommChannelConfig.Databits.valueOf(config.getDatabits()));
                channel.config().setParitybit(PureJavaCommChannelConfig.Paritybit.valueOf(config.getParitybit()));
                channel.config().setStopbits(PureJavaCommChannelConfig.Stopbits.valueOf(config.getStopbits()));
                return channel;
            }
        }).remoteAddress(new PureJavaCommDeviceAddress(config.getPort())).handler(new ChannelInitializer<PureJavaCommChannel>() {
            @Override
            public void initChannel(PureJavaCommChannel ch) {
                // All-idle timeout of 5 seconds, which triggers the heartbeat. Overriding
                // channelUnregistered drives the reconnect loop.
                ch.pipeline().addLast(new IdleStateHandler(0, 0, 5) {
                    // super is not called, so the unregistered event goes no further down the
                    // pipeline.
                    public void channelUnregistered(ChannelHandlerContext ctx) throws Exception {
                        // schedule a reconnect once the channel is unregistered
                        ctx.channel().eventLoop().schedule(() -> connect0(), config.getAutoConnectIntervalSeconds(), TimeUnit.SECONDS);
                    }
                }).addLast(new RxtxChannelEncoder()).addLast(new RxtxChannelDecoder(protocolDecoder)).addLast(new ChannelInboundHandler(queueDispatcher))
                        .addLast(new HeartbeatInboundHandler(protocol()));
            }
        });

        // Must come before connect0, whose guard would otherwise return at once after an earlier
        // close.
        isClosed = false;

        // connect to the server
        connect0();
    }

    /**
     * Called from connect() and from the scheduled reconnect. bootstrap.connect() is asynchronous,
     * so this returns before the outcome, and the listener runs later on the event loop. A failure
     * is only logged there, and that listener schedules no retry.
     */
    private synchronized void connect0() {
        // Nothing to do while a connection is up or after close() has run.
        if (isActive() || isClosed()) {
            return;
        }

        bootstrap.connect().addListener((ChannelFutureListener) future -> {
            if (future.isSuccess()) {
                // channel exists before, close it
                if (channel != null) {
                    channel.close();
                }
                channel = future.channel();
                // Only the first success changes this latch. Later reconnects count down a latch
                // already at zero, which does nothing.
                lock.countDown();
            } else {
                logger.warn("Connection of {} has been disconnected, sleep {}s.", config.getPort(), config.getAutoConnectIntervalSeconds());
            }
        });
    }

    /* =================================================
     * active or not
     * ================================================= */

    @Override
    public boolean isActive() {
        // False before the first connection and whenever the link is down.
        return channel != null && channel.isActive();
    }

    /* =================================================
     * async caller
     * ================================================= */

    @Override
    public java.util.concurrent.Future<Void> send(OutboundMessage out) throws IOException {
        // Fails at once instead of queuing while the port is down, for example during the
        // reconnect interval.
        if (!isActive()) {
            throw new IOException("The channel is not ready yet");
        }

        // Netty's ChannelFuture is a java.util.concurrent.Future<Void>, so it is returned
        // directly. RxtxChannelEncoder in the pipeline turns the message into bytes.
        return channel.writeAndFlush(out);
    }

    @Override
    public ProtocolOption protocol() {
        // Derived from the decoder on each call, so encoding and decoding use the same protocol.
        return ProtocolDecodeFactory.protocol(protocolDecoder);
    }

    @Override
    public java.util.concurrent.Future<Void> send(ChannelEvent event) throws UnsupportedProtocolException, UnsupportedEventException, IOException {
        // A new encoder on each call. Its OutboundMessage then goes through the same active check
        // as any other message.
        ProtocolEncoder protocolEncoder = ProtocolEncodeFactory.create(protocol());

        return send(protocolEncoder.encode(event));
    }

    @Override
    public Channel sync() throws InterruptedException {
        // Throws NullPointerException if connect was never called, because the latch is still
        // null. Waits without the monitor, so reconnects and close can run meanwhile.
        lock.await();

        return this;
    }

    @Override
    public Channel sync(int timeout, TimeUnit unit) throws InterruptedException {
        // The await result is ignored, so this returns the channel whether or not the wait timed
        // out. isActive() tells which happened.
        lock.await(timeout, unit);

        return this;
    }

}
