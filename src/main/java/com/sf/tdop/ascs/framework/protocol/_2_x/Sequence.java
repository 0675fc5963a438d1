package com.sf.tdop.ascs.framework.protocol._2_x;

import com.sf.tdop.ascs.framework.protocol.util.ProtocolUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

public class Sequence {

    public static final int LENGTH = 4;

    /**
     * 2^32 - 1, the largest value the four-byte field can hold.
     */
    public static final long MAX_VALUE = 4294967295l;

    private final AtomicLong seed = new AtomicLong();

    public static long valueOf(byte[] bytes) {
        return ProtocolUtils.unsignedLong(bytes);
    }

    public static byte[] valueOf(long seq) {
        byte[] bytes = new byte[LENGTH];

        // Big-endian: 0x01020304 becomes {01, 02, 03, 04}; bits above 32 are dropped.
        bytes[3] = (byte) seq;
        bytes[2] = (byte) (seq >>>= 8);
        bytes[1] = (byte) (seq >>>= 8);
        bytes[0] = (byte) (seq >>>= 8);

        return bytes;
    }

    public static long valueOf(DataInputStream dataInputStream) throws IOException {
        byte[] sequence = new byte[4];
        // A single read may return fewer than four bytes, and any unfilled bytes stay zero.
        dataInputStream.read(sequence);
        return Sequence.valueOf(sequence);
    }

    public long nextLong() {
        // Values run from 1 to MAX_VALUE. A thread that overshoots resets the seed to 0, but
        // several threads racing past the limit can still each return a value above MAX_VALUE.
        final long nextSeq = this.seed.incrementAndGet();

        // reset the seed
        if (nextSeq > MAX_VALUE) {
            seed.set(0);
        }

        return nextSeq;
    }

    public byte[] nextBytes() {
        return valueOf(nextLong());
    }
}
