/*
 * Keeps one shared decoder per supported ProtocolOption in a static concurrent map, building it on
 * first request, and maps a decoder back to its option by its runtime class. Callers reuse the
 * decoder across calls and threads.
 */
package com.sf.tdop.ascs.framework.protocol.codec;

import com.sf.tdop.ascs.framework.protocol.ProtocolOption;
import com.sf.tdop.ascs.framework.protocol._1_x.codec.Protocol1xDecoder;
import com.sf.tdop.ascs.framework.protocol._2_x.codec.Protocol2xDecoder;
import com.sf.tdop.ascs.framework.protocol.exception.UnsupportedProtocolException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Protocol decode factory
 * <p>{@code Thread-Safe}</p>
 *
 */
public class ProtocolDecodeFactory {
    private static final Map<ProtocolOption, ProtocolDecoder> cached =
            new ConcurrentHashMap<>();

    /**
     * Any cached option returns at once. Otherwise only _1_X and _2_X build and store a decoder,
     * and every other option throws UnsupportedProtocolException.
     */
    public static ProtocolDecoder create(ProtocolOption option) throws UnsupportedProtocolException {
        // A null option makes ConcurrentHashMap.containsKey throw NullPointerException before any
        // option check runs.
        if (cached.containsKey(option)) {
            return cached.get(option);
        }

        if (option == ProtocolOption._1_X) {
            ProtocolDecoder protocolDecoder = new Protocol1xDecoder();
            cached.put(option, protocolDecoder); // just singleton
            return protocolDecoder;
        }

        if (option == ProtocolOption._2_X) {
            ProtocolDecoder protocolDecoder = new Protocol2xDecoder();
            cached.put(option, protocolDecoder); // just singleton
            return protocolDecoder;
        }

        throw new UnsupportedProtocolException();
    }

    /**
     * Uses instanceof, so subclasses of a known decoder map to its option. Any other decoder, or
     * null, yields null.
     */
    public static ProtocolOption protocol(ProtocolDecoder protocolDecoder) {
        if (protocolDecoder instanceof Protocol1xDecoder) {
            return ProtocolOption._1_X;
        }

        if (protocolDecoder instanceof Protocol2xDecoder) {
            return ProtocolOption._2_X;
        }

        return null;
    }

}
