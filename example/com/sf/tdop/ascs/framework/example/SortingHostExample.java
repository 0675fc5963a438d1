/*
 * Runs a minimal sorting host from the command line. It parses a cell number and an optional
 * protocol choice, registers four handlers on a Bootstrap builder, builds a serial or a TCP
 * channel config from the first argument, connects, and then waits. Every waybill event is
 * answered with the fixed cell and its own waybill number, and every dropped event with an empty
 * SimpleEventResult. Connect and disconnect events are only printed. When the wait ends, the
 * bootstrap is closed and the JVM is made to exit.
 */
package com.sf.tdop.ascs.framework.example;

import com.sf.tdop.ascs.framework.Bootstrap;
import com.sf.tdop.ascs.framework.channel.Channel;
import com.sf.tdop.ascs.framework.channel.ChannelConfig;
import com.sf.tdop.ascs.framework.channel.rxtx.RxtxChannelConfig;
import com.sf.tdop.ascs.framework.channel.tcp.TcpChannelConfig;
import com.sf.tdop.ascs.framework.event.ConnectedEvent;
import com.sf.tdop.ascs.framework.event.DisconnectedEvent;
import com.sf.tdop.ascs.framework.event.DroppedEvent;
import com.sf.tdop.ascs.framework.event.WaybillEvent;
import com.sf.tdop.ascs.framework.event.handler.ConnectedEventHandler;
import com.sf.tdop.ascs.framework.event.handler.DisconnectedEventHandler;
import com.sf.tdop.ascs.framework.event.handler.DroppedEventHandler;
import com.sf.tdop.ascs.framework.event.handler.WaybillEventHandler;
import com.sf.tdop.ascs.framework.event.result.EventResult;
import com.sf.tdop.ascs.framework.event.result.SimpleEventResult;
import com.sf.tdop.ascs.framework.event.result.VoidEventResult;
import com.sf.tdop.ascs.framework.event.result.WaybillEventResult;
import com.sf.tdop.ascs.framework.protocol.ProtocolOption;

/**
 * What a sorting host does with this library: it answers every waybill with one cell and
 * acknowledges every dropped report.
 *
 * <pre>
 * Usage: SortingHostExample HOST:PORT|DEVICE_PATH CELL [1|2|auto] [SECONDS]
 * </pre>
 *
 * Without SECONDS it runs until stdin closes.
 */
public class SortingHostExample {

    public static void main(String[] args) throws Exception {
        // A missing or non-numeric CELL stops the program here with ArrayIndexOutOfBoundsException
        // or NumberFormatException, before anything connects.
        int cell = Integer.parseInt(args[1]);
        // Only the exact strings "1" and "2" select a version below; "auto" or any other text
        // leads to a null option.
        String protocol = args.length > 2 ? args[2] : "auto";

        // A null protocol option leaves the version to negotiation with the device. The end-to-end
        // tests show such a host sending a 1.x online frame first and settling on 2.x when only
        // the 2.x handshake is answered.
        Bootstrap bootstrap = new Bootstrap()
                .protocol("1".equals(protocol) ? ProtocolOption._1_X : "2".equals(protocol) ? ProtocolOption._2_X : null)
                .handler(new ConnectedEventHandler() {
                    @Override
                    public VoidEventResult onEvent(Channel channel, ConnectedEvent event) {
                        // channel.protocol() shows the version actually in use, which matters when
                        // the option was null and the version was negotiated.
                        System.out.println("Connected: " + event + ", protocol " + channel.protocol());
                        return EventResult.Void;
                    }
                }).handler(new DisconnectedEventHandler() {
                    @Override
                    public VoidEventResult onEvent(Channel channel, DisconnectedEvent event) {
                        System.out.println("Disconnected: " + event);
                        return EventResult.Void;
                    }
                }).handler(new WaybillEventHandler() {
                    @Override
                    public WaybillEventResult onEvent(Channel channel, WaybillEvent event) {
                        System.out.println("Waybill: " + event + " -> cell " + cell);
                        // Every waybill gets the same cell. The event's waybill number is echoed
                        // back, and the tests show the waybill appearing in the reply frame.
                        WaybillEventResult result = new WaybillEventResult();
                        result.setCell(cell);
                        result.setWaybill(event.getWaybill());
                        return result;
                    }
                }).handler(new DroppedEventHandler() {
                    @Override
                    public SimpleEventResult onEvent(Channel channel, DroppedEvent event) {
                        System.out.println("Dropped: " + event);
                        // An empty SimpleEventResult is enough to acknowledge the drop; in 1.x the
                        // tests show the acknowledgement echoing the report's data.
                        return new SimpleEventResult();
                    }
                });

        ChannelConfig config;
        // A leading slash picks the serial channel, so a device path must be absolute, e.g.
        // /dev/ttyUSB0; anything else is read as HOST:PORT.
        if (args[0].startsWith("/")) {
            RxtxChannelConfig serial = new RxtxChannelConfig();
            serial.setPort(args[0]);
            // The line settings are fixed at 115200 baud, 8 data bits, no parity and 1 stop bit,
            // so the device must use the same.
            serial.setBaudrate(115200);
            serial.setDatabits("DATABITS_8");
            serial.setParitybit("NONE");
            serial.setStopbits("STOPBITS_1");
            // Wait 3 seconds between reconnect attempts; the TCP branch uses the same interval.
            serial.setAutoConnectIntervalSeconds(3);
            config = serial;
        } else {
            TcpChannelConfig tcp = new TcpChannelConfig();
            // Splitting at the last colon keeps any earlier colons in the host part. Without a
            // colon, lastIndexOf returns -1 and substring(0, -1) throws
            // StringIndexOutOfBoundsException.
            tcp.setHost(args[0].substring(0, args[0].lastIndexOf(':')));
            tcp.setPort(Integer.parseInt(args[0].substring(args[0].lastIndexOf(':') + 1)));
            tcp.setAutoConnectIntervalSeconds(3);
            config = tcp;
        }

        // sync blocks until the channel is connected. The tests show it returning even when the
        // device comes up after the first attempt was refused.
        bootstrap.connect(config).sync();
        if (args.length > 3) {
            // Multiplying by 1000L does the arithmetic in long, so a large SECONDS value cannot
            // overflow int; e.g. 30 sleeps for 30000 ms.
            Thread.sleep(Integer.parseInt(args[3]) * 1000L);
        } else {
            // read returns -1 only at end of stream, so typed lines keep the host running and a
            // closed stdin or pipe stops it.
            while (System.in.read() != -1) {
                // runs until stdin closes
            }
        }
        bootstrap.close();
        // exit ends the JVM even if non-daemon threads are still alive after close.
        System.exit(0);
    }
}
