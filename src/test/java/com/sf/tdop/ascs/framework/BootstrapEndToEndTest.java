/*
 * End-to-end tests that build a Bootstrap with one recording handler for each event type and
 * connect it to a DeviceStandIn over TCP, or through a socat pseudo-terminal. Each test checks
 * both the events the handlers see and the raw frames the device receives. Handlers push events
 * into a shared blocking queue, which tests drain with poll and next, while frame pulls the
 * device's received hex frames by instruction byte. The protocol field must match the device's
 * version before frame or assertFrame runs, because it fixes where INS starts in the hex. tearDown
 * closes the bootstrap, the device and the socat process after each test.
 */
package com.sf.tdop.ascs.framework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sf.tdop.ascs.framework.channel.Channel;
import com.sf.tdop.ascs.framework.channel.ChannelConfig;
import com.sf.tdop.ascs.framework.channel.rxtx.RxtxChannel;
import com.sf.tdop.ascs.framework.channel.rxtx.RxtxChannelConfig;
import com.sf.tdop.ascs.framework.channel.tcp.TcpChannelConfig;
import com.sf.tdop.ascs.framework.event.AlertingEvent;
import com.sf.tdop.ascs.framework.event.AskCheckingEvent;
import com.sf.tdop.ascs.framework.event.CellShowingEvent;
import com.sf.tdop.ascs.framework.event.CellStatusChangedEvent;
import com.sf.tdop.ascs.framework.event.ChannelEvent;
import com.sf.tdop.ascs.framework.event.CleanAlertEvent;
import com.sf.tdop.ascs.framework.event.ConnectedEvent;
import com.sf.tdop.ascs.framework.event.DisconnectedEvent;
import com.sf.tdop.ascs.framework.event.DroppedEvent;
import com.sf.tdop.ascs.framework.event.FaultWarningEvent;
import com.sf.tdop.ascs.framework.event.InformationEvent;
import com.sf.tdop.ascs.framework.event.OnlineEvent;
import com.sf.tdop.ascs.framework.event.PackagingEvent;
import com.sf.tdop.ascs.framework.event.SelfCheckingEvent;
import com.sf.tdop.ascs.framework.event.WaybillEvent;
import com.sf.tdop.ascs.framework.event.exception.UnsupportedEventException;
import com.sf.tdop.ascs.framework.event.handler.AlertingEventHandler;
import com.sf.tdop.ascs.framework.event.handler.AskCheckingEventHandler;
import com.sf.tdop.ascs.framework.event.handler.CellShowingEventHandler;
import com.sf.tdop.ascs.framework.event.handler.CellStatusChangedEventHandler;
import com.sf.tdop.ascs.framework.event.handler.CleanAlertEventHandler;
import com.sf.tdop.ascs.framework.event.handler.ConnectedEventHandler;
import com.sf.tdop.ascs.framework.event.handler.DisconnectedEventHandler;
import com.sf.tdop.ascs.framework.event.handler.DroppedEventHandler;
import com.sf.tdop.ascs.framework.event.handler.FaultWarningEventHandler;
import com.sf.tdop.ascs.framework.event.handler.InformationEventHandler;
import com.sf.tdop.ascs.framework.event.handler.OnlineEventHandler;
import com.sf.tdop.ascs.framework.event.handler.PackagingEventHandler;
import com.sf.tdop.ascs.framework.event.handler.SelfCheckingEventHandler;
import com.sf.tdop.ascs.framework.event.handler.WaybillEventHandler;
import com.sf.tdop.ascs.framework.event.result.EventResult;
import com.sf.tdop.ascs.framework.event.result.InformationEventResult;
import com.sf.tdop.ascs.framework.event.result.SimpleEventResult;
import com.sf.tdop.ascs.framework.event.result.VoidEventResult;
import com.sf.tdop.ascs.framework.event.result.WaybillEventResult;
import com.sf.tdop.ascs.framework.protocol.ProtocolOption;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.xml.bind.DatatypeConverter;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import sorter.DeviceStandIn;

/**
 * One test a job, from Bootstrap as a caller uses it, against the device stand-in.
 */
@Timeout(60)
class BootstrapEndToEndTest {

    /**
     * Filled from whichever thread the library runs handlers on and drained by the test thread,
     * hence a thread-safe blocking queue.
     */
    private final BlockingQueue<ChannelEvent> events = new LinkedBlockingQueue<>();
    private DeviceStandIn device;
    private Bootstrap bootstrap;
    private Process socat;
    /**
     * The device's protocol version, 1 or 2; frame and assertFrame read it to find INS at hex
     * offset 6 or 14.
     */
    private int protocol;

    /**
     * Lets each one-line handler record its event and return its answer in one expression.
     */
    private <T> T record(ChannelEvent event, T result) {
        events.add(event);
        return result;
    }

    private Bootstrap bootstrap(ProtocolOption option) {
        // One shared result answers every InformationEvent, so each one gets compatible set to
        // true.
        InformationEventResult compatible = new InformationEventResult();
        compatible.setCompatible(true);
        bootstrap = new Bootstrap().protocol(option)
                .handler(new ConnectedEventHandler() { public VoidEventResult onEvent(Channel c, ConnectedEvent e) { return record(e, EventResult.Void); } })
                .handler(new DisconnectedEventHandler() { public VoidEventResult onEvent(Channel c, DisconnectedEvent e) { return record(e, EventResult.Void); } })
                .handler(new OnlineEventHandler() { public VoidEventResult onEvent(Channel c, OnlineEvent e) { return record(e, EventResult.Void); } })
                .handler(new WaybillEventHandler() {
                    public WaybillEventResult onEvent(Channel c, WaybillEvent e) {
                        WaybillEventResult result = new WaybillEventResult();
                        // With cells 7 and 8, the 2.x reply carries 0007 0008, while the 1.x reply
                        // carries only 0007.
                        result.setCells(new int[] { 7, 8 });
                        result.setWaybill(e.getWaybill());
                        return record(e, result);
                    }
                })
                .handler(new DroppedEventHandler() { public SimpleEventResult onEvent(Channel c, DroppedEvent e) { return record(e, new SimpleEventResult()); } })
                .handler(new PackagingEventHandler() { public SimpleEventResult onEvent(Channel c, PackagingEvent e) { return record(e, new SimpleEventResult()); } })
                .handler(new CellStatusChangedEventHandler() { public SimpleEventResult onEvent(Channel c, CellStatusChangedEvent e) { return record(e, new SimpleEventResult()); } })
                .handler(new SelfCheckingEventHandler() { public SimpleEventResult onEvent(Channel c, SelfCheckingEvent e) { return record(e, new SimpleEventResult()); } })
                .handler(new FaultWarningEventHandler() { public SimpleEventResult onEvent(Channel c, FaultWarningEvent e) { return record(e, new SimpleEventResult()); } })
                .handler(new InformationEventHandler() { public InformationEventResult onEvent(Channel c, InformationEvent e) { return record(e, compatible); } })
                .handler(new CellShowingEventHandler() { public VoidEventResult onEvent(Channel c, CellShowingEvent e) { return record(e, EventResult.Void); } })
                .handler(new AskCheckingEventHandler() { public VoidEventResult onEvent(Channel c, AskCheckingEvent e) { return record(e, EventResult.Void); } })
                .handler(new AlertingEventHandler() { public VoidEventResult onEvent(Channel c, AlertingEvent e) { return record(e, EventResult.Void); } })
                .handler(new CleanAlertEventHandler() { public VoidEventResult onEvent(Channel c, CleanAlertEvent e) { return record(e, EventResult.Void); } });
        return bootstrap;
    }

    private Channel connect(ProtocolOption option, ChannelConfig config) throws Exception {
        // Fails the test if the link is not up within 10 seconds.
        Channel channel = bootstrap(option).connect(config).sync(10, TimeUnit.SECONDS);
        assertTrue(channel.isActive());
        return channel;
    }

    private static TcpChannelConfig tcp(int port) {
        TcpChannelConfig config = new TcpChannelConfig();
        config.setHost("127.0.0.1");
        config.setPort(port);
        // A 1-second reconnect interval lets the late-device and reconnect tests see a new
        // connection soon after the device returns.
        config.setAutoConnectIntervalSeconds(1);
        return config;
    }

    private Channel connect(int protocol, ProtocolOption option) throws Exception {
        // Set before the device exists, so frame and assertFrame parse its frames at the right
        // offset.
        this.protocol = protocol;
        // The vendor ACME is what the heartbeat, serial and fault tests expect back.
        device = new DeviceStandIn(0, protocol, "ACME");
        return connect(option, tcp(device.port()));
    }

    @AfterEach
    void tearDown() throws Exception {
        bootstrap.close();
        // Only some tests create a device or a socat process, hence the null checks.
        if (device != null) {
            device.close();
        }
        if (socat != null) {
            socat.destroy();
        }
    }

    /** the next event of the type, skipping others; null after the timeout */
    private <E extends ChannelEvent> E poll(Class<E> type, long millis) throws InterruptedException {
        // One deadline covers the whole search: each poll waits only the time left, and once that
        // is negative poll returns null at once.
        long end = System.currentTimeMillis() + millis;
        for (ChannelEvent event; (event = events.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null;) {
            // Events of other types are taken off the queue and dropped, so a later poll cannot
            // find them.
            if (type.isInstance(event)) {
                return type.cast(event);
            }
        }
        return null;
    }

    private <E extends ChannelEvent> E next(Class<E> type) throws InterruptedException {
        E event = poll(type, 10000);
        // The type's simple name is the failure message.
        assertNotNull(event, type.getSimpleName());
        return event;
    }

    /** the next frame with the INS that the device got from the host, as hex */
    private String frame(String ins) throws InterruptedException {
        // Each wait lasts up to 10 seconds, and frames with another INS, such as heartbeats, are
        // taken and discarded.
        for (String hex; (hex = device.received.poll(10, TimeUnit.SECONDS)) != null;) {
            // INS follows AA and the two LEN bytes (6 hex characters) in 1.x, and also the four
            // SEQ bytes (14 characters) in 2.x.
            if (hex.startsWith(ins, protocol == 1 ? 6 : 14)) {
                return hex;
            }
        }
        throw new AssertionError("no frame " + ins);
    }

    /** AA LEN [SEQ] INS DATA XOR 55, with LEN and XOR checked */
    private void assertFrame(String insAndData, String hex) {
        byte[] bytes = DatatypeConverter.parseHexBinary(hex);
        int xor = 0;
        // The XOR covers every byte from AA up to the one before the check byte, leaving out the
        // check byte and the closing 55.
        for (int i = 0; i < bytes.length - 2; i++) {
            xor ^= bytes[i];
        }
        assertEquals("AA", hex.substring(0, 2));
        // LEN excludes five bytes: AA, the two LEN bytes, the check byte and 55. E.g. AA0001802B55
        // is 6 bytes long, so LEN must be 1.
        assertEquals(bytes.length - 5, Integer.parseInt(hex.substring(2, 6), 16));
        // The comparison runs from INS to just before the check byte. In 2.x the frame's SEQ is
        // left out, so it is checked only where a test uses seq.
        assertEquals(insAndData.replace(" ", ""), hex.substring(protocol == 1 ? 6 : 14, hex.length() - 4));
        // The cast matches Java's signed byte; e.g. AA ^ 00 ^ 01 ^ 80 gives 2B, the check byte of
        // the frame above.
        assertEquals((byte) xor, bytes[bytes.length - 2]);
        assertEquals("55", hex.substring(hex.length() - 2));
    }

    /** the SEQ of a 2.x frame */
    private static String seq(String hex) {
        // Hex characters 6 to 14, the four bytes after AA and LEN.
        return hex.substring(6, 14);
    }

    private static String ascii(String text, int length) {
        // Right-justifies the text with spaces to the given width and does not truncate longer
        // text; e.g. ascii("ABC123", 15) is nine 20 bytes followed by 414243313233.
        return DatatypeConverter.printHexBinary(String.format("%" + length + "s", text).getBytes(StandardCharsets.US_ASCII));
    }

    @Test
    void connectsOverTcpWithTheChosenProtocol() throws Exception {
        Channel channel = connect(1, ProtocolOption._1_X);
        ConnectedEvent connected = next(ConnectedEvent.class);
        assertEquals("127.0.0.1", connected.getHost());
        // The event carries the actual port the device listens on.
        assertEquals(device.port(), connected.getPort());
        assertEquals(ProtocolOption._1_X, channel.protocol());
    }

    @Test
    void syncReturnsOnceADeviceThatComesUpLateIsConnected() throws Exception {
        int port;
        // Binding port 0 yields a free loopback port, which is released at once, so the first
        // connect attempt is refused.
        try (ServerSocket free = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        Channel channel = bootstrap(ProtocolOption._1_X).connect(tcp(port));
        // the first attempt is refused; the reconnect must not wait for sync to give up
        Thread.sleep(300);
        // The device now listens on that same port, and the 1-second reconnect interval lets a
        // later attempt reach it.
        device = new DeviceStandIn(port, 1, "ACME");
        assertTrue(channel.sync(10, TimeUnit.SECONDS).isActive());
    }

    @Test
    void triesTheNextProtocolWhenTheDeviceStaysSilent() throws Exception {
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            // accept gives up after 10 seconds with an exception, failing the test before the
            // class-wide timeout.
            silent.setSoTimeout(10000);
            // connect runs on its own thread, so this thread can keep accepting; the interrupt
            // below is meant to end that thread.
            Thread host = new Thread(() -> {
                try {
                    bootstrap(null).connect(tcp(silent.getLocalPort()));
                } catch (Exception e) {
                    // interrupted below
                }
            });
            // A daemon thread cannot keep the JVM alive if the interrupt does not end it.
            host.setDaemon(true);
            host.start();
            // the 1.x handshake gets no answer and the link stays open; the 2.x one must follow
            try (Socket first = silent.accept(); Socket second = silent.accept()) {
                host.interrupt();
            }
        }
    }

    @Test
    void negotiatesTheProtocolWhenNoneIsChosen() throws Exception {
        // The device answers only the 2.x handshake, so negotiation ends on 2.x.
        assertEquals(ProtocolOption._2_X, connect(2, null).protocol());
        // the 1.x online frame went first and got no answer
        assertEquals("AA0001802B55", device.received.take());
        // Closes the first bootstrap and device before the fields are replaced; tearDown runs
        // again after the test for the second pair.
        tearDown();
        // With a 1.x device, negotiation settles on 1.x.
        assertEquals(ProtocolOption._1_X, connect(1, null).protocol());
    }

    @Test
    void worksOverASerialPort() throws Exception {
        // Set by hand because connect(int, ProtocolOption) is not used here, so frame parses 2.x
        // offsets.
        protocol = 2;
        device = new DeviceStandIn(0, 2, "ACME");
        Path link = Path.of("target", "ttySerial").toAbsolutePath();
        // socat creates a pseudo-terminal linked at target/ttySerial and relays it to the device's
        // TCP port.
        socat = new ProcessBuilder("socat", "pty,link=" + link + ",raw,echo=0", "tcp:127.0.0.1:" + device.port()).inheritIO().start();
        // Waits up to 50 × 100 ms, i.e. 5 seconds, for socat to create the link.
        for (int i = 0; i < 50 && !Files.exists(link); i++) {
            Thread.sleep(100);
        }
        RxtxChannelConfig config = new RxtxChannelConfig();
        config.setPort(link.toString());
        config.setBaudrate(115200);
        config.setDatabits("DATABITS_8");
        config.setParitybit("NONE");
        config.setStopbits("STOPBITS_1");
        config.setAutoConnectIntervalSeconds(1);
        // A serial config yields an RxtxChannel rather than a TCP channel.
        assertInstanceOf(RxtxChannel.class, connect(ProtocolOption._2_X, config));
        // Over serial, the ConnectedEvent's host is the device path.
        assertEquals(link.toString(), next(ConnectedEvent.class).getHost());

        String request = device.send("83 00000001 414243");
        // After 00, the reply echoes the request's SEQ, then the cells 0007 0008, then the
        // three-byte waybill ABC with its length 03.
        assertFrame("83 00" + seq(request) + "04 0007 0008 03 414243", frame("83"));
        assertEquals("ABC", next(WaybillEvent.class).getWaybill());
        // the heartbeat runs over the serial link too
        assertFrame("80", frame("80"));
        assertEquals("ACME", next(OnlineEvent.class).getVendor());
    }

    @Test
    void reconnectsAfterTheDeviceDropsTheLinkUntilClosed() throws Exception {
        connect(2, ProtocolOption._2_X);
        next(ConnectedEvent.class);
        // Kept so the new device can listen on the port the host keeps retrying.
        int port = device.port();
        device.close();
        next(DisconnectedEvent.class);
        device = new DeviceStandIn(port, 2, "ACME");
        next(ConnectedEvent.class);

        // After close, no reconnect may follow: the DisconnectedEvent arrives, and no
        // ConnectedEvent comes within 3 seconds.
        bootstrap.close();
        next(DisconnectedEvent.class);
        assertNull(poll(ConnectedEvent.class, 3000));
    }

    @Test
    void sendsAHeartbeatWhenIdleAndTheOnlineReplyCarriesTheVendor() throws Exception {
        connect(2, ProtocolOption._2_X);
        // The 2.x heartbeat frame is INS 80 with no data.
        assertFrame("80", frame("80"));
        assertEquals("ACME", next(OnlineEvent.class).getVendor());
    }

    @Test
    void answersWaybillsWithTheHandlersCellsIn1x() throws Exception {
        connect(1, ProtocolOption._1_X);
        device.send("83 0001 0002 414243313233");
        // The 1.x reply pads the waybill to 15 ASCII characters and carries only the first cell,
        // 0007.
        assertFrame("83 00 0001 0002" + ascii("ABC123", 15) + "0007", frame("83"));
        assertEquals(2, next(WaybillEvent.class).getCar());

        // a blank waybill goes back as the unrecognised marker
        device.send("83 0002 0002");
        // Fifteen F characters fill the field exactly, so ascii adds no padding.
        assertFrame("83 00 0002 0002" + ascii("FFFFFFFFFFFFFFF", 15) + "0007", frame("83"));
    }

    @Test
    void answersWaybillsWithTheHandlersCellsIn2x() throws Exception {
        connect(2, ProtocolOption._2_X);
        String request = device.send("83 00000001 414243");
        assertFrame("83 00" + seq(request) + "04 0007 0008 03 414243", frame("83"));
        assertEquals("ABC", next(WaybillEvent.class).getWaybill());

        // The request's last four bytes, 000003E8, become a weight of 1000.
        request = device.send("90 00000001 0008 3132333435363738 0064 0032 0019 000003E8");
        assertFrame("90 00" + seq(request) + "04 0007 0008 08 3132333435363738", frame("90"));
        assertEquals(1000, next(WaybillEvent.class).getWeight());
    }

    @Test
    void acknowledgesDeviceReportsIn1x() throws Exception {
        connect(1, ProtocolOption._1_X);
        // two reports for one cell are handled in arrival order
        device.send("84 0007" + ascii("WB1", 15) + "02 01");
        // Both reports go out before any reply is read, so the order of the replies shows they
        // were handled in arrival order.
        device.send("84 0007" + ascii("WB2", 15) + "00 00");
        assertFrame("84 00 0007" + ascii("WB1", 15) + "02 01", frame("84"));
        assertFrame("84 00 0007" + ascii("WB2", 15) + "00 00", frame("84"));
        assertEquals("WB1", next(DroppedEvent.class).getWaybill());
        assertEquals("WB2", next(DroppedEvent.class).getWaybill());

        device.send("85 0007 00");
        assertFrame("85 00 0007 01", frame("85"));
        assertEquals(7, next(PackagingEvent.class).getCell());

        device.send("86 0007 01 01");
        assertFrame("86 00 0007 01 01", frame("86"));
        assertEquals(1, next(CellStatusChangedEvent.class).getTag());

        // Self-check byte 00 gives successed true; the malformed-frame test shows 01 giving false.
        device.send("82 00");
        assertFrame("82 00 00", frame("82"));
        assertTrue(next(SelfCheckingEvent.class).isSuccessed());

        // 41434D45 is ACME in ASCII, and the eight-character code needs no padding.
        device.send("89 41434D45" + ascii("E0000001", 8));
        assertFrame("89 00", frame("89"));
        FaultWarningEvent fault = next(FaultWarningEvent.class);
        assertEquals("ACME", fault.getVendor());
        assertEquals("E0000001", fault.getCode());
    }

    @Test
    void acknowledgesDeviceReportsIn2x() throws Exception {
        connect(2, ProtocolOption._2_X);
        // In 2.x a drop report is acknowledged by 00 and the request's SEQ only, without echoing
        // the report.
        String request = device.send("84 00000001 0007 0C" + ascii("WB1", 12) + "00 00");
        assertFrame("84 00" + seq(request), frame("84"));
        assertEquals("WB1", next(DroppedEvent.class).getWaybill());

        request = device.send("85 0007");
        assertFrame("85 00" + seq(request), frame("85"));
        next(PackagingEvent.class);

        request = device.send("86 0007 01");
        assertFrame("86 00" + seq(request), frame("86"));
        next(CellStatusChangedEvent.class);

        request = device.send("82 00");
        assertFrame("82 00" + seq(request), frame("82"));
        next(SelfCheckingEvent.class);
    }

    @Test
    void answersDeviceInformationWithTheCompatibleFlag() throws Exception {
        connect(2, ProtocolOption._2_X);
        // Fixed-width ASCII fields of 20 and 10 characters, then 0040, which the handler sees as a
        // cell quantity of 64.
        device.send("91" + ascii("WCS 3.1", 20) + ascii("2.0", 10) + "0040");
        // The reply ends in 01, matching the handler's result with compatible set to true.
        assertFrame("91 00 00000000 01", frame("91"));
        assertEquals(64, next(InformationEvent.class).getCellQuantity());
    }

    /**
     * Shared by both protocol tests: cell 7 and content HI, which go out as 0007 4849.
     */
    private static CellShowingEvent cellShowing() {
        CellShowingEvent showing = new CellShowingEvent();
        showing.setCell(7);
        showing.setContent("HI");
        return showing;
    }

    @Test
    void sendsHostCommandsIn2xAndTheAnswersReachTheirHandlers() throws Exception {
        Channel channel = connect(2, ProtocolOption._2_X);
        channel.send(cellShowing());
        String command = frame("87");
        assertFrame("87 0007 4849", command);
        // The device's answer echoes the command's SEQ, and the answer reaches the
        // CellShowingEvent handler.
        device.send("87 00" + seq(command));
        next(CellShowingEvent.class);

        channel.send(new AskCheckingEvent());
        command = frame("81");
        // 16 bytes: AA and LEN (3), SEQ (4), INS (1), six more bytes, then the check byte and 55
        // (2). Only the length is checked, not the content.
        assertEquals(3 + 4 + 1 + 6 + 2, command.length() / 2);
        device.send("81 00" + seq(command));
        next(AskCheckingEvent.class);

        AlertingEvent alerting = new AlertingEvent();
        alerting.setCell(7);
        alerting.setType(1);
        alerting.setLight(6);
        alerting.setVoice(1);
        alerting.setShow(1);
        alerting.setContent("X");
        channel.send(alerting);
        command = frame("88");
        // Cell and type take two bytes each, light, voice and show one byte each, and X is 58.
        assertFrame("88 0007 0001 06 01 01 58", command);
        device.send("88 00" + seq(command));
        next(AlertingEvent.class);

        CleanAlertEvent cleanAlert = new CleanAlertEvent();
        cleanAlert.setCell(7);
        channel.send(cleanAlert);
        command = frame("89");
        // In this frame the cell follows 00 and four zero bytes.
        assertFrame("89 00 00000000 0007", command);
        device.send("89 00" + seq(command));
        next(CleanAlertEvent.class);
    }

    @Test
    void sendsHostCommandsIn1xAndRefusesAlerting() throws Exception {
        Channel channel = connect(1, ProtocolOption._1_X);
        channel.send(cellShowing());
        assertFrame("87 0007 4849", frame("87"));
        device.send("87 00");
        next(CellShowingEvent.class);

        channel.send(new AskCheckingEvent());
        // The 1.x frame has no SEQ: AA, LEN and INS (4), six bytes, then the closing two.
        assertEquals(4 + 6 + 2, frame("81").length() / 2);
        device.send("81 00");
        next(AskCheckingEvent.class);

        // 1.x has no alert command, so send throws UnsupportedEventException.
        assertThrows(UnsupportedEventException.class, () -> channel.send(new AlertingEvent()));
    }

    @Test
    void dropsAMalformedFrameAndHandlesTheNextOne() throws Exception {
        connect(2, ProtocolOption._2_X);
        // This frame starts with CC instead of AA, and the host has to drop it and keep decoding.
        device.send("CC 0006 00000063 82 00 00 55");
        String request = device.send("82 01");
        assertFrame("82 00" + seq(request), frame("82"));
        // The valid frame after it is still answered, and its 01 byte gives successed false.
        assertEquals(false, next(SelfCheckingEvent.class).isSuccessed());
    }
}
