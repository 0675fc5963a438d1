package com.sf.tdop.ascs.framework.protocol.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class BCDUtils {
    /** Packs decimal digit characters into bytes, two 4-bit digits per byte. */
    public static byte[] encode(String s) throws IOException {
        // An odd-length input gains a leading zero, so "123" packs as 0x01 0x23.
        if (s.length() % 2 != 0) { // pad with a leading zero to an even number of digits
            s = "0" + s;
        }

        try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
            for (int i = 0; i < s.length(); i+=2) {
                // Subtracting 48 ('0') assumes decimal digit characters; no other character is
                // rejected.
                final int h4 = s.charAt(i)   - 48;
                final int l4 = s.charAt(i+1) - 48;
                byteArrayOutputStream.write((h4 << 4) | l4);
            }
            return byteArrayOutputStream.toByteArray();
        }
    }

    public static String decode(byte[] bytes) {
        StringBuilder s = new StringBuilder();

        for (byte b : bytes) {
            // Take 4,4 to int, then ASCII
            final int h4 = ((b & 0xFF) >> 4) + 48;
            final int l4 = (b & 0x0F) + 48;
            s.append((char) h4).append((char) l4);
        }

        return s.toString();
    }
}
