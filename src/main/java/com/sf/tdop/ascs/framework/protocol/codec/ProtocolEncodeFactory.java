/*
 * Mirrors the decode factory for encoders. It keeps one cached encoder per supported
 * ProtocolOption in a static concurrent map and can recover the option from an encoder's class.
 */
package com.sf.tdop.ascs.framework.protocol.codec;

import com.sf.tdop.ascs.framework.protocol.ProtocolOption;
import com.sf.tdop.ascs.framework.protocol._1_x.codec.Protocol1xEncoder;
import com.sf.tdop.ascs.framework.protocol._2_x.codec.Protocol2xEncoder;
import com.sf.tdop.ascs.framework.protocol.exception.UnsupportedProtocolException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Protocol encode factory
 * <p>Use cache({@code Thread-Safe})</p>
 *
 */
public class ProtocolEncodeFactory {
    private static final Map<ProtocolOption, ProtocolEncoder> cached =
            new ConcurrentHashMap<>();

    /**
     * Returns the cached encoder when present. Only _1_X and _2_X create and store a new one, and
     * any other option throws UnsupportedProtocolException.
     */
    public static ProtocolEncoder create(ProtocolOption option) throws UnsupportedProtocolException {
        // A null option throws NullPointerException here, since ConcurrentHashMap accepts no null
        // keys.
        if (cached.containsKey(option)) {
            return cached.get(option);
        }

        if (option == ProtocolOption._1_X) {
            ProtocolEncoder protocolEncoder = new Protocol1xEncoder();
            cached.put(option, protocolEncoder); // just singleton
            return protocolEncoder;
        }

        if (option == ProtocolOption._2_X) {
            ProtocolEncoder protocolEncoder = new Protocol2xEncoder();
            cached.put(option, protocolEncoder); // just singleton
            return protocolEncoder;
        }

        throw new UnsupportedProtocolException();
    }

    /**
     * Matches by instanceof, so subclasses count too. An unknown encoder or null gives null, which
     * callers must check.
     */
    public static ProtocolOption protocol(ProtocolEncoder protocolEncoder) {
        if (protocolEncoder instanceof Protocol1xEncoder) {
            return ProtocolOption._1_X;
        }

        if (protocolEncoder instanceof Protocol2xEncoder) {
            return ProtocolOption._2_X;
        }

        return null;
    }
}
