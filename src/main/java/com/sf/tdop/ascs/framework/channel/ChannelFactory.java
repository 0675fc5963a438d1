package com.sf.tdop.ascs.framework.channel;

import com.sf.tdop.ascs.framework.channel.exception.UnsupportedChannelException;
import com.sf.tdop.ascs.framework.channel.rxtx.RxtxChannel;
import com.sf.tdop.ascs.framework.channel.rxtx.RxtxChannelConfig;
import com.sf.tdop.ascs.framework.channel.tcp.TcpChannel;
import com.sf.tdop.ascs.framework.channel.tcp.TcpChannelConfig;
import com.sf.tdop.ascs.framework.channel.tcp.TcpProtocolNegotiator;
import com.sf.tdop.ascs.framework.event.ChannelEventListener;
import com.sf.tdop.ascs.framework.event.dispatcher.ChannelEventDispatcher;
import com.sf.tdop.ascs.framework.event.dispatcher.QueueDispatcher;
import com.sf.tdop.ascs.framework.protocol.ProtocolOption;
import com.sf.tdop.ascs.framework.protocol.codec.ProtocolDecodeFactory;
import com.sf.tdop.ascs.framework.protocol.codec.ProtocolDecoder;
import com.sf.tdop.ascs.framework.protocol.codec.ProtocolNegotiator;
import com.sf.tdop.ascs.framework.protocol.exception.UnsupportedProtocolException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Channel Factory
 * 
 * @see ProtocolDecodeFactory
 * @see Channel
 * @see ChannelConfig
 */
public class ChannelFactory {

    private static final Logger logger = LoggerFactory.getLogger(ChannelFactory.class);

    /**
     * create the channel object
     * 
     * @param config channel config
     * @param protocolOption protocol option
     * @param channelEventListener channel's event listener
     * @return channel object
     * @throws UnsupportedChannelException for a config that is neither TCP nor serial port
     * @throws UnsupportedProtocolException
     */
    public static Channel create(ChannelConfig config, ProtocolOption protocolOption, ChannelEventListener channelEventListener) throws UnsupportedChannelException, UnsupportedProtocolException {
        // TCP and serial-port configs are built here; any other config, including null, reaches the
        // exception below.
        if (config instanceof TcpChannelConfig) {
            // The dispatcher is created before negotiation so that a negotiation failure leaves no
            // channel half-built.
            QueueDispatcher queueDispatcher = new ChannelEventDispatcher(channelEventListener);
            if (protocolOption == null) {
                logger.info("Not specified protocol version, negotiating ...");
                // Blocks the caller until negotiation returns a non-null option or the caller is
                // interrupted.
                protocolOption = negotiate((TcpChannelConfig) config);
            }
            logger.info("Use protocol version {}", protocolOption);
            // The agreed option fixes the decoder for the whole life of the channel.
            ProtocolDecoder protocolDecoder = ProtocolDecodeFactory.create(protocolOption);
            return new TcpChannel((TcpChannelConfig) config, protocolDecoder, queueDispatcher);
        }
        if (config instanceof RxtxChannelConfig) {
            // A serial port has no negotiator, so the caller names the protocol.
            return new RxtxChannel((RxtxChannelConfig) config, ProtocolDecodeFactory.create(protocolOption), new ChannelEventDispatcher(channelEventListener));
        }

        throw new UnsupportedChannelException();
    }

    /**
     * negotiating protocol
     * 
     * @param config channel config
     * @return agreed protocol option
     * @throws UnsupportedProtocolException when the calling thread is interrupted
     */
    private static ProtocolOption negotiate(TcpChannelConfig config) throws UnsupportedProtocolException {
        ProtocolNegotiator negotiator = new TcpProtocolNegotiator();
        ProtocolOption protocolOption = null;
        // Retries until the peer agrees or the calling thread is interrupted.
        while (protocolOption == null) {
            protocolOption = negotiator.negotiate(config);
            try {
                // Sleeps 3 seconds even after a successful negotiation.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                // Keeps the interrupt for the caller and gives up negotiating.
                Thread.currentThread().interrupt();
                throw new UnsupportedProtocolException("Negotiation interrupted");
            }
        }

        return protocolOption;
    }
}
