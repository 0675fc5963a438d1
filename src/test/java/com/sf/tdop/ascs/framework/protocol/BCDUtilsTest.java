/*
 * Checks packed BCD both ways: the odd-length "12398" is padded with a leading zero into 01 23 98,
 * and decoding those three bytes gives all six digits, that zero included.
 */
package com.sf.tdop.ascs.framework.protocol;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sf.tdop.ascs.framework.protocol.util.BCDUtils;

import org.junit.jupiter.api.Test;

class BCDUtilsTest {

    @Test
    void packsDigitsTwoToAByteAndBack() throws Exception {
        assertArrayEquals(new byte[] { 0x01, 0x23, (byte) 0x98 }, BCDUtils.encode("12398"));
        assertEquals("012398", BCDUtils.decode(new byte[] { 0x01, 0x23, (byte) 0x98 }));
    }
}
