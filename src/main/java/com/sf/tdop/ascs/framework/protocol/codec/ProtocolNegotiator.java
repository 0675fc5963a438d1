/*
 * Picks the ProtocolOption for a channel from its ChannelConfig and shares a fixed per-version
 * length table.
 */
package com.sf.tdop.ascs.framework.protocol.codec;

import com.sf.tdop.ascs.framework.channel.ChannelConfig;
import com.sf.tdop.ascs.framework.protocol.ProtocolOption;

import java.util.HashMap;
import java.util.Map;

public interface ProtocolNegotiator {
    /**
     * As an interface field this is implicitly public static final, yet the map itself stays a
     * modifiable HashMap.
     */
    Map<ProtocolOption, Integer> LEN_OF_ONLINE = new HashMap<ProtocolOption, Integer>() {
        private static final long serialVersionUID = 1L;
        {
            put(ProtocolOption._1_X, 11);
            put(ProtocolOption._2_X, 19);

        }
    };

    ProtocolOption negotiate(ChannelConfig config);
}
