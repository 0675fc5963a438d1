/*
 * Runs frames built by DeviceStandIn.frame through the decoder that ProtocolDecodeFactory makes
 * for a ProtocolOption, then through one DefaultEventConverter, and checks which ChannelEvent
 * subtype each INS yields and the fields it carries. An INS byte can have a different layout under
 * each protocol, so 1.x and 2.x get separate tests. Another test spoils a valid frame one rule at
 * a time and matches the start of the decoder's message. The last checks that ProtocolUtils.read
 * gathers a field across short reads.
 */
package com.sf.tdop.ascs.framework.protocol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sf.tdop.ascs.framework.event.AlertingEvent;
import com.sf.tdop.ascs.framework.event.AskCheckingEvent;
import com.sf.tdop.ascs.framework.event.CellShowingEvent;
import com.sf.tdop.ascs.framework.event.CellStatusChangedEvent;
import com.sf.tdop.ascs.framework.event.ChannelEvent;
import com.sf.tdop.ascs.framework.event.CleanAlertEvent;
import com.sf.tdop.ascs.framework.event.DroppedEvent;
import com.sf.tdop.ascs.framework.event.FaultWarningEvent;
import com.sf.tdop.ascs.framework.event.InformationEvent;
import com.sf.tdop.ascs.framework.event.OnlineEvent;
import com.sf.tdop.ascs.framework.event.PackagingEvent;
import com.sf.tdop.ascs.framework.event.SelfCheckingEvent;
import com.sf.tdop.ascs.framework.event.WaybillEvent;
import com.sf.tdop.ascs.framework.event.converter.DefaultEventConverter;
import com.sf.tdop.ascs.framework.protocol.codec.ProtocolDecodeFactory;
import com.sf.tdop.ascs.framework.protocol.exception.IllegalProtocolFormatException;
import com.sf.tdop.ascs.framework.protocol.exception.UnsupportedProtocolException;
import com.sf.tdop.ascs.framework.protocol.util.ProtocolUtils;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.bind.DatatypeConverter;

import org.junit.jupiter.api.Test;

import sorter.DeviceStandIn;

/**
 * Inbound frames through the protocol decoders and DefaultEventConverter, as the dispatcher uses
 * them.
 */
class DecodeAndConvertTest {

    /**
     * One converter serves every test and both protocols.
     */
    private static final DefaultEventConverter CONVERTER = new DefaultEventConverter();

    /** CC LEN [SEQ 42] INS DATA XOR 55, framed as the device does */
    static byte[] frame(ProtocolOption option, String insAndData) {
        // Spaces are stripped before parsing, and the sequence is always 42. For 1.x, "82 00"
        // gives CC 00 02 82 00 4C 55: LEN 2, no SEQ, and 4C = CC^00^02^82^00.
        return DeviceStandIn.frame(option == ProtocolOption._2_X ? 2 : 1, 42, DatatypeConverter.parseHexBinary(insAndData.replace(" ", "")));
    }

    static String ascii(String text, int length) {
        // Right-pads with spaces to length and does not truncate longer text; ascii("2.0", 10) is
        // 322E30 followed by seven 20 bytes.
        return DatatypeConverter.printHexBinary(String.format("%-" + length + "s", text).getBytes(StandardCharsets.US_ASCII));
    }

    /**
     * Decodes with a fresh decoder for the option, converts, asserts the subtype and returns it
     * cast so callers can read its fields.
     */
    private static <E extends ChannelEvent> E convert(ProtocolOption option, String insAndData, Class<E> type) throws Exception {
        InboundMessage in = ProtocolDecodeFactory.create(option).decode(frame(option, insAndData));
        ChannelEvent event = CONVERTER.convert(in);
        assertInstanceOf(type, event);
        return type.cast(event);
    }

    @Test
    void eachInboundKindOf1xBecomesItsEvent() throws Exception {
        ProtocolOption v1 = ProtocolOption._1_X;
        // 1.x online: INS 80, status 00, then the vendor as ASCII up to the end of DATA.
        assertEquals("ACME", convert(v1, "80 00 41434D45", OnlineEvent.class).getVendor());
        convert(v1, "81 00", AskCheckingEvent.class);
        assertTrue(convert(v1, "82 00", SelfCheckingEvent.class).isSuccessed());
        assertFalse(convert(v1, "82 01", SelfCheckingEvent.class).isSuccessed());

        // In 1.x the event's sequence (5) and car (2) come from two-byte DATA fields, not from a
        // frame header.
        WaybillEvent waybill = convert(v1, "83 0005 0002 414243313233", WaybillEvent.class);
        assertEquals(5, waybill.getSequence());
        assertEquals(2, waybill.getCar());
        assertEquals("ABC123", waybill.getWaybill());

        // The 15-byte waybill field has leading blanks that the expected "123456789012" shows are
        // trimmed; 03 is the error and 01 the tag.
        DroppedEvent dropped = convert(v1, "84 0007" + ascii("   123456789012", 15) + "03 01", DroppedEvent.class);
        assertEquals(7, dropped.getCell());
        assertEquals("123456789012", dropped.getWaybill());
        assertEquals(3, dropped.getError());
        assertEquals(1, dropped.getTag());

        assertEquals(7, convert(v1, "85 0007 01", PackagingEvent.class).getCell());
        CellStatusChangedEvent status = convert(v1, "86 0007 01 01", CellStatusChangedEvent.class);
        assertEquals(7, status.getCell());
        assertEquals(1, status.getTag());
        convert(v1, "87 00", CellShowingEvent.class);

        // In 1.x, INS 89 is a fault warning with a four-byte vendor and an eight-byte code and no
        // status byte; in 2.x the same INS is CleanAlertEvent.
        FaultWarningEvent fault = convert(v1, "89 41434D45" + ascii("E0000001", 8), FaultWarningEvent.class);
        assertEquals("ACME", fault.getVendor());
        assertEquals("E0000001", fault.getCode());
    }

    @Test
    void eachInboundKindOf2xBecomesItsEvent() throws Exception {
        ProtocolOption v2 = ProtocolOption._2_X;
        // 2.x online puts a four-byte field, 00000009, between the status byte and the vendor.
        assertEquals("ACME", convert(v2, "80 00 00000009 41434D45", OnlineEvent.class).getVendor());
        convert(v2, "81 00 00000009", AskCheckingEvent.class);
        SelfCheckingEvent selfChecking = convert(v2, "82 00", SelfCheckingEvent.class);
        assertTrue(selfChecking.isSuccessed());
        // In 2.x the sequence comes from the frame's SEQ field, 42, which is why the DATA carries
        // none.
        assertEquals(42, selfChecking.getSequence());

        // A four-byte cargo number comes first, then a waybill that runs to the end of DATA.
        WaybillEvent waybill = convert(v2, "83 00000001 414243", WaybillEvent.class);
        assertEquals(1, waybill.getCargoNo());
        assertEquals("ABC", waybill.getWaybill());
        assertEquals(42, waybill.getSequence());

        // Here the waybill is prefixed by its length byte 0C (12); error 03, tag 01 and looped
        // count 02 follow it.
        DroppedEvent dropped = convert(v2, "84 00000001 0007 0C" + ascii("123456789012", 12) + "03 01 02", DroppedEvent.class);
        assertEquals(1, dropped.getCargoNo());
        assertEquals(7, dropped.getCell());
        assertEquals("123456789012", dropped.getWaybill());
        assertEquals(3, dropped.getError());
        assertEquals(1, dropped.getTag());
        assertEquals(2, dropped.getLoopedCount());
        assertEquals(42, dropped.getSequence());

        PackagingEvent packaging = convert(v2, "85 0007", PackagingEvent.class);
        assertEquals(7, packaging.getCell());
        assertEquals(42, packaging.getSequence());
        CellStatusChangedEvent status = convert(v2, "86 0007 01", CellStatusChangedEvent.class);
        assertEquals(7, status.getCell());
        assertEquals(1, status.getTag());
        assertEquals(42, status.getSequence());
        convert(v2, "87 00 00000009", CellShowingEvent.class);
        convert(v2, "88 00 00000009", AlertingEvent.class);
        convert(v2, "89 00 00000009", CleanAlertEvent.class);

        // INS 90 also yields a WaybillEvent but keeps 0x90 as its instruction. A two-byte length
        // 0008 comes before the waybill, then length 0x64=100, width 0x32=50, height 0x19=25 and
        // weight 0x3E8=1000.
        WaybillEvent waybill90 = convert(v2, "90 00000001 0008 3132333435363738 0064 0032 0019 000003E8", WaybillEvent.class);
        assertEquals(0x90, waybill90.getInstruction());
        assertEquals("12345678", waybill90.getWaybill());
        assertEquals(100, waybill90.getLength());
        assertEquals(50, waybill90.getWidth());
        assertEquals(25, waybill90.getHeight());
        assertEquals(1000, waybill90.getWeight());
        assertEquals(42, waybill90.getSequence());

        // Fixed 20- and 10-byte ASCII fields whose padding spaces are trimmed, then the cell
        // quantity 0x0040=64.
        InformationEvent information = convert(v2, "91" + ascii("WCS 3.1", 20) + ascii("2.0", 10) + "0040", InformationEvent.class);
        assertEquals("WCS 3.1", information.getWcsVersion());
        assertEquals("2.0", information.getProtocolVersion());
        assertEquals(64, information.getCellQuantity());
    }

    private static String reject(ProtocolOption option, byte[] frame) {
        // Either exception type is accepted; the message is returned so each rule can be told
        // apart by its prefix.
        Exception e = assertThrows(Exception.class, () -> ProtocolDecodeFactory.create(option).decode(frame));
        assertTrue(e instanceof IllegalProtocolFormatException || e instanceof UnsupportedProtocolException, e.toString());
        return e.getMessage();
    }

    @Test
    void malformedFramesAreRejectedByEachRule() throws Exception {
        for (ProtocolOption option : new ProtocolOption[] { ProtocolOption._1_X, ProtocolOption._2_X }) {
            // Index last is ETX and last - 1 is the XOR byte; index 0 is STX and indexes 1 and 2
            // are LEN.
            byte[] good = frame(option, "82 00");
            int last = good.length - 1;

            byte[] stx = good.clone();
            stx[0] = (byte) 0xAA;
            assertTrue(reject(option, stx).startsWith("STX"), option.toString());

            byte[] len = good.clone();
            // Raising LEN's low byte makes it claim one more byte than the frame holds: 1.x LEN 2
            // becomes 3.
            len[2]++;
            assertTrue(reject(option, len).startsWith("LEN"), option.toString());

            byte[] xor = good.clone();
            // Flipping the checksum's low bit leaves STX, LEN and ETX intact, so only the XOR rule
            // can fail.
            xor[last - 1] ^= 0x01;
            assertTrue(reject(option, xor).startsWith("XOR"), option.toString());

            // an ETX equal to the XOR of STX through DATA keeps the checksum right, so only ETX fails
            byte[] etx = good.clone();
            // For 1.x, CC 00 02 82 00 4C 55 becomes CC 00 02 82 00 4C 4C.
            etx[last] = etx[last - 1];
            assertTrue(reject(option, etx).startsWith("ETX"), option.toString());

            // The frame is well formed but the self-check DATA lacks its status byte, so the size
            // rule fails and not a framing rule.
            assertTrue(reject(option, frame(option, "82")).startsWith("DATA size"), option.toString());
            // INS 8F passes every framing rule but is no known inbound kind.
            assertTrue(reject(option, frame(option, "8F 00")).startsWith("Unsupported INS"), option.toString());
        }
    }

    @Test
    void aFieldIsReadWholeFromAStreamThatDeliversItInPieces() throws Exception {
        ByteArrayInputStream trickle = new ByteArrayInputStream("ACME".getBytes(StandardCharsets.US_ASCII)) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                // Each call returns at most one byte, the way a slow link may deliver a field.
                return super.read(b, off, Math.min(len, 1));
            }
        };
        // A single read would give only "A", so this passes only if ProtocolUtils.read keeps
        // reading until all four bytes have arrived.
        assertEquals("ACME", ProtocolUtils.read(new DataInputStream(trickle), 4));
    }
}
