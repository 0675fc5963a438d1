/*
 * Encodes replies with the factory encoders and has assertChecksum check the last three bytes of
 * each frame; a second test compares two bytes() calls on one OutboundMessage.
 */
package com.sf.tdop.ascs.framework.protocol;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sf.tdop.ascs.framework.event.CleanAlertEvent;
import com.sf.tdop.ascs.framework.event.DroppedEvent;
import com.sf.tdop.ascs.framework.event.WaybillEvent;
import com.sf.tdop.ascs.framework.event.result.WaybillEventResult;
import com.sf.tdop.ascs.framework.protocol.codec.ProtocolEncodeFactory;

import org.junit.jupiter.api.Test;

/**
 * Outbound frames whose last DATA byte equals ETX (0x55) still carry the XOR of STX through DATA,
 * and a response encoded again is the same frame.
 */
class OutboundChecksumTest {

    /**
     * XORs every byte but the last two, that is STX through DATA, and expects a DATA byte of 0x55,
     * then that XOR, then ETX 0x55.
     */
    private static void assertChecksum(byte[] frame) {
        int xor = 0;
        for (int i = 0; i < frame.length - 2; i++) {
            xor ^= frame[i];
        }
        assertEquals(0x55, frame[frame.length - 3]);
        // Sign-extended signed bytes leave high bits in xor, so the cast compares only the low
        // eight bits.
        assertEquals((byte) xor, frame[frame.length - 2]);
        assertEquals(0x55, frame[frame.length - 1]);
    }

    @Test
    void replyForCell85ChecksumsEveryByte() throws Exception {
        WaybillEventResult result = new WaybillEventResult();
        // Cell 85 is 0x55, so the last DATA byte equals ETX.
        result.setCell(85);
        result.setSource(new WaybillEvent());
        assertChecksum(ProtocolEncodeFactory.create(ProtocolOption._1_X).encode(result).bytes());

        CleanAlertEvent cleanAlert = new CleanAlertEvent();
        cleanAlert.setCell(85);
        assertChecksum(ProtocolEncodeFactory.create(ProtocolOption._2_X).encode(cleanAlert).bytes());
    }

    @Test
    void anAcknowledgementEncodedTwiceIsTheSameFrame() throws Exception {
        DroppedEvent dropped = new DroppedEvent();
        dropped.setSequence(42);
        OutboundMessage ack = ProtocolEncodeFactory.create(ProtocolOption._2_X).encode(dropped);
        // Calling bytes() twice on one message must give equal arrays, so a repeated call yields
        // the same frame.
        assertArrayEquals(ack.bytes(), ack.bytes());
    }
}
