package com.sf.tdop.ascs.framework.protocol.util;

import com.sf.tdop.ascs.framework.protocol.exception.IllegalProtocolFormatException;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.apache.commons.io.IOUtils;

public final class ProtocolUtils {
    /** Read the rest bytes from the stream as {@code ASCII} string. */
    public static String read(DataInputStream dataInputStream) throws IOException {
        return IOUtils.toString(dataInputStream, StandardCharsets.US_ASCII);
    }

    /**
     * Read the {@code len} byte length from the stream as a string.
     * String will be trimmed.
     */
    public static String read(DataInputStream dataInputStream, int len) throws IOException {
        byte[] buf = new byte[len];

        // Reads until len bytes or end of stream; only a stream that ends early throws here.
        int l = IOUtils.read(dataInputStream, buf);
        if (l != len) {
            throw new IllegalProtocolFormatException(String.format("expected to read %s bytes, but %s", len, l));
        }

        // Uses the platform default charset, unlike the no-length read, which uses US-ASCII.
        return new String(buf).trim();
    }

    /** Byte to Java Unsigned Integer(32-bit) */
    public static int unsignedInt(byte b) {
        return b & 0xFF;
    }

    /** Unsigned 32-bit value from the first 4 bytes (big-endian), as a Java Long(64-bit) */
    public static long unsignedLong(byte[] src) {
        long result = 0;
        result |= (src[0] & 0xFF);
        result <<= 8;
        result |= (src[1] & 0xFF);
        result <<= 8;
        result |= (src[2] & 0xFF);
        result <<= 8;
        result |= (src[3] & 0xFF);

        return result;
    }


    /**
     * Get UTC timestamp by now.
     * @return byte[] timestamp, which value is now and length is 6 bytes(48-bit)
     */
    public static byte[] timestampNow() { // Java Long(64-bit) && Signed
        ByteBuffer buffer = ByteBuffer.allocate(8); // 8-byte source, 6-byte result
        buffer.putLong(System.currentTimeMillis());

        buffer.flip();// limit = position and position = 0
        // Keeps the low 6 bytes of the big-endian millisecond count and drops the two high bytes,
        // which stay zero for current times.
        return Arrays.copyOfRange(buffer.array(), 2, 8);
    }

    /**
     * XOR of bytes from offset up to limit, clamped to the array length. The 2-byte minimum
     * applies to the whole array, not to the range, so an offset at or past the length throws
     * ArrayIndexOutOfBoundsException.
     */
    public static byte xor(byte[] bytes, final int offset, final int limit) throws IllegalProtocolFormatException{
        final int maxLimit = Math.min(limit, bytes.length);
        if (bytes.length >= 2) {
            byte xor = bytes[offset]; // Record offset to init xor,

            for (int i = offset + 1; i < maxLimit; i++) {
                xor ^= bytes[i];
            }
            return xor;
        }

        throw new IllegalProtocolFormatException("The input buffer size must not be less than 2 bytes");
    }


    /** Calculate xor result */
    public static byte xor(byte[] bytes) throws IllegalProtocolFormatException {
        return xor(bytes, 0, bytes.length);
    }
}
