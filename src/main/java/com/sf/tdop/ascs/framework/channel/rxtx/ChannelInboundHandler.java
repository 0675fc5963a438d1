/*
 * Last business stage of the serial-port pipeline. It turns connection state changes into
 * ConnectedEvent and DisconnectedEvent, and forwards each decoded InboundMessage to the queue
 * dispatcher. That dispatcher is the route from the pipeline to the channel's event listener. The
 * remote address must be a PureJavaCommDeviceAddress, whose device name stands as the host with
 * port 0.
 */
package com.sf.tdop.ascs.framework.channel.rxtx;

import com.beauhinks.purejavacomm.PureJavaCommDeviceAddress;
import com.sf.tdop.ascs.framework.event.ConnectedEvent;
import com.sf.tdop.ascs.framework.event.DisconnectedEvent;
import com.sf.tdop.ascs.framework.event.dispatcher.QueueDispatcher;
import com.sf.tdop.ascs.framework.protocol.InboundMessage;
import com.sf.tdop.ascs.framework.protocol.InboundOnlineMessage;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * handler for the inbound messages
 */
public class ChannelInboundHandler extends SimpleChannelInboundHandler<InboundMessage> {

    private static final Logger logger = LoggerFactory.getLogger(ChannelInboundHandler.class);

    /** Queue Dispatcher */
    private QueueDispatcher queueDispatcher;

    /**
     * The dispatcher is shared with RxtxChannel, whose close() closes it.
     */
    public ChannelInboundHandler(QueueDispatcher queueDispatcher) {
        this.queueDispatcher = queueDispatcher;
    }

    /**
     * 连接Active时触发，记录日志并发布连接事件
     */
    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        // Calling super first passes the active event on to the later heartbeat handler.
        super.channelActive(ctx);
        // This cast throws ClassCastException if the handler sits on a channel whose remote
        // address is not a serial device address.
        PureJavaCommDeviceAddress address = (PureJavaCommDeviceAddress) ctx.channel().remoteAddress();
        logger.info("Connection of {} is active.", address.value());

        // put the connected event
        queueDispatcher.put(new ConnectedEvent(address.value(), 0));
    }

    /**
     * Like the connected event, the device name stands as the host, with port 0.
     */
    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);
        PureJavaCommDeviceAddress address = (PureJavaCommDeviceAddress) ctx.channel().remoteAddress();
        logger.warn("Connection of {} is inactive.", address.value());

        // put the disconnected event
        queueDispatcher.put(new DisconnectedEvent(address.value(), 0));

    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        try {
            // super forwards the cause to the next handler. Anything that forwarding throws is
            // logged, so the original cause is still logged below. The connection is not closed
            // here.
            super.exceptionCaught(ctx, cause);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }

        logger.error(ctx.channel().remoteAddress() + " throwed exception.", cause);
    }

    @Override
    public void channelRead0(ChannelHandlerContext ctx, InboundMessage msg) throws Exception {
        // InboundOnlineMessage instances are left out of the debug trace.
        if (logger.isDebugEnabled() && !(msg instanceof InboundOnlineMessage)) {
            logger.debug("<- {}", msg);
        }

        // put the inbound message to the queue dispatcher
        if (queueDispatcher != null) {
            queueDispatcher.put(msg);
        }
    }
}
