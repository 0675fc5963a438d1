/*
 * Picks an outbound byte encoder by config type. A TCP config gets a new TcpChannelEncoder on each
 * call, and any other config, including null, gets null.
 */
package com.sf.tdop.ascs.framework.channel.codec;

import com.sf.tdop.ascs.framework.channel.ChannelConfig;
import com.sf.tdop.ascs.framework.channel.tcp.TcpChannelConfig;
import com.sf.tdop.ascs.framework.channel.tcp.TcpChannelEncoder;

/**
 * Channel Encode Factory
 */
public class ChannelEncodeFactory {

    public static ChannelEncoder create(ChannelConfig config) {
        if (config instanceof TcpChannelConfig) {
            return new TcpChannelEncoder();
        }

        return null;
    }
}
