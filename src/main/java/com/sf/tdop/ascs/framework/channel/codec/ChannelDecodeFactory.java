package com.sf.tdop.ascs.framework.channel.codec;

import com.sf.tdop.ascs.framework.channel.ChannelConfig;
import com.sf.tdop.ascs.framework.channel.tcp.TcpChannelConfig;
import com.sf.tdop.ascs.framework.channel.tcp.TcpChannelDecoder;
import com.sf.tdop.ascs.framework.protocol.ProtocolOption;
import com.sf.tdop.ascs.framework.protocol.codec.ProtocolDecodeFactory;
import com.sf.tdop.ascs.framework.protocol.exception.UnsupportedProtocolException;

/**
 * Channel Decode Factory
 */
public class ChannelDecodeFactory {

    /**
     * Create the channel byte array decoder
     * 
     * @param config channel config
     * @param protocolOption protocol option
     * @return channel byte array decoder
     * @throws UnsupportedProtocolException
     */
    public static ChannelDecoder create(ChannelConfig config, ProtocolOption protocolOption) throws UnsupportedProtocolException {
        // Only TCP configs get a decoder, wrapping the protocol decoder for the given option.
        if (config instanceof TcpChannelConfig) {
            return new TcpChannelDecoder(ProtocolDecodeFactory.create(protocolOption));
        }

        // Any other config type, or null, yields null, so callers must check before use.
        return null;
    }

}
