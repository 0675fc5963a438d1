/*
 * Stand-in for the sorter device (the WCS/PLC side), a host this machine lacks. It listens on
 * 127.0.0.1, prints each frame the host sends as "-> HEX", answers every online frame with its
 * vendor, and frames each stdin line (hex of INS and DATA; a line starting with CC is sent as it
 * stands) for its protocol, sends it to the newest connection and prints it as "<- HEX".
 *
 * Usage: DeviceStandIn PORT PROTOCOL(1|2) VENDOR
 */
package sorter;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.xml.bind.DatatypeConverter;

public class DeviceStandIn {

    private final int protocol;
    private final String vendor;
    private final ServerSocket server;
    private final Thread acceptor;
    private final List<Socket> connections = new ArrayList<>();
    private final List<byte[]> pending = new ArrayList<>();
    private long sequence = 0;

    /** every frame the host sent, as hex, in arrival order */
    public final BlockingQueue<String> received = new LinkedBlockingQueue<>();

    public DeviceStandIn(int port, int protocol, String vendor) throws IOException {
        this.protocol = protocol;
        this.vendor = vendor;
        this.server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        acceptor = new Thread(this::accept, "device-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                List<byte[]> waiting;
                synchronized (this) {
                    connections.add(socket);
                    waiting = new ArrayList<>(pending);
                    pending.clear();
                }
                Thread reader = new Thread(() -> read(socket), "device-read");
                reader.setDaemon(true);
                reader.start();
                for (byte[] frame : waiting) {
                    write(socket, frame);
                }
            } catch (IOException e) {
                // closed
            }
        }
    }

    /** splits what the host sends into frames: STX, LEN(2), LEN bytes, XOR, ETX */
    private void read(Socket socket) {
        try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
            while (true) {
                byte[] head = new byte[3];
                in.readFully(head);
                byte[] frame = new byte[3 + ((head[1] & 0xFF) << 8 | (head[2] & 0xFF)) + 2];
                System.arraycopy(head, 0, frame, 0, 3);
                in.readFully(frame, 3, frame.length - 3);
                String hex = DatatypeConverter.printHexBinary(frame);
                System.out.println("-> " + hex);
                received.add(hex);
                int ins = protocol == 1 ? 3 : 7;
                if (frame.length > ins + 2 && (frame[ins] & 0xFF) == 0x80) {
                    ByteArrayOutputStream data = new ByteArrayOutputStream();
                    data.write(0x80);
                    data.write(0x00);
                    if (protocol != 1) {
                        data.write(frame, 3, 4);
                    }
                    data.write(vendor.getBytes(StandardCharsets.US_ASCII));
                    write(socket, frame(data.toByteArray()));
                }
            }
        } catch (IOException e) {
            // the host closed its side, or the link is gone
        } finally {
            close(socket);
        }
    }

    private synchronized byte[] frame(byte[] insAndData) {
        return frame(protocol, ++sequence, insAndData);
    }

    /** CC LEN [SEQ] INS DATA XOR 55, XOR over STX through DATA; 1.x frames have no SEQ */
    public static byte[] frame(int protocol, long seq, byte[] insAndData) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int seqLength = protocol == 1 ? 0 : 4;
        int length = insAndData.length + seqLength;
        out.write(0xCC);
        out.write(length >> 8);
        out.write(length);
        if (seqLength > 0) {
            out.write(new byte[] { (byte) (seq >> 24), (byte) (seq >> 16), (byte) (seq >> 8), (byte) seq }, 0, 4);
        }
        out.write(insAndData, 0, insAndData.length);
        int xor = 0;
        for (byte b : out.toByteArray()) {
            xor ^= b;
        }
        out.write(xor);
        out.write(0x55);
        return out.toByteArray();
    }

    /** sends a line: hex of INS and DATA, or a whole frame when it starts with CC; returns the frame's hex */
    public String send(String line) throws IOException {
        String hex = line.replaceAll("\\s", "");
        byte[] bytes = DatatypeConverter.parseHexBinary(hex);
        byte[] frame = hex.toUpperCase().startsWith("CC") ? bytes : frame(bytes);
        Socket newest;
        synchronized (this) {
            newest = connections.isEmpty() ? null : connections.get(connections.size() - 1);
            if (newest == null) {
                pending.add(frame);
            }
        }
        if (newest != null) {
            write(newest, frame);
        }
        return DatatypeConverter.printHexBinary(frame);
    }

    private void write(Socket socket, byte[] frame) throws IOException {
        synchronized (socket) {
            OutputStream out = socket.getOutputStream();
            out.write(frame);
            out.flush();
        }
        System.out.println("<- " + DatatypeConverter.printHexBinary(frame));
    }

    private synchronized void close(Socket socket) {
        connections.remove(socket);
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }

    /** stops listening and drops every connection; the port is free again on return */
    public void close() throws IOException {
        server.close();
        synchronized (this) {
            for (Socket socket : new ArrayList<>(connections)) {
                close(socket);
            }
        }
        try {
            // the listening socket is released only once the thread blocked in accept() leaves it
            acceptor.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void main(String[] args) throws IOException {
        DeviceStandIn device = new DeviceStandIn(Integer.parseInt(args[0]), Integer.parseInt(args[1]), args[2]);
        System.out.println("Device stand-in (protocol " + args[1] + ".x) listening on 127.0.0.1:" + device.port());
        BufferedReader stdin = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.US_ASCII));
        for (String line = stdin.readLine(); line != null; line = stdin.readLine()) {
            if (!line.isBlank()) {
                device.send(line);
            }
        }
        device.close();
    }
}
