package com.sf.tdop.ascs.framework.protocol._2_x;

import com.sf.tdop.ascs.framework.protocol.util.ProtocolUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.io.IOUtils;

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
        byte[] sequence = new byte[LENGTH];
        // Reads until four bytes or end of stream; bytes past the end stay zero.
        IOUtils.read(dataInputStream, sequence);
        return Sequence.valueOf(sequence);
    }

    public long nextLong() {
        // Values run from 1 to MAX_VALUE; after MAX_VALUE, in one atomic step, comes 1 again.
        return this.seed.updateAndGet(seq -> seq >= MAX_VALUE ? 1 : seq + 1);
    }

    public byte[] nextBytes() {
        return valueOf(nextLong());
    }
}
