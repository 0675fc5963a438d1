/*
 * Stand-in for the PureJavaComm Netty transport, which no package registry serves. Written for
 * this project from what RxtxChannel calls: a blocking (OIO) byte-stream channel whose connect
 * opens the serial port named by a PureJavaCommDeviceAddress with the served purejavacomm library,
 * at the configured baud rate, data bits, stop bits and parity, and streams its bytes both ways.
 */
package com.beauhinks.purejavacomm;

import io.netty.channel.ChannelFuture;
import io.netty.channel.oio.OioByteStreamChannel;

import java.net.SocketAddress;

import purejavacomm.CommPortIdentifier;
import purejavacomm.SerialPort;

public class PureJavaCommChannel extends OioByteStreamChannel {

    /** how long a read waits for a byte before the event loop gets to run its other tasks */
    private static final int READ_TIMEOUT_MILLIS = 100;

    private final PureJavaCommChannelConfig config = new PureJavaCommChannelConfig(this);

    private volatile boolean open = true;

    private PureJavaCommDeviceAddress deviceAddress;

    private SerialPort serialPort;

    public PureJavaCommChannel() {
        super(null);
    }

    @Override
    public PureJavaCommChannelConfig config() {
        return config;
    }

    @Override
    public boolean isOpen() {
        return open;
    }

    @Override
    protected void doConnect(SocketAddress remoteAddress, SocketAddress localAddress) throws Exception {
        PureJavaCommDeviceAddress address = (PureJavaCommDeviceAddress) remoteAddress;
        SerialPort port = (SerialPort) CommPortIdentifier.getPortIdentifier(address.value()).open(getClass().getName(), 1000);
        try {
            port.setSerialPortParams(config.getBaudrate(), config.getDatabits().value(), config.getStopbits().value(), config.getParitybit().value());
            port.enableReceiveTimeout(READ_TIMEOUT_MILLIS);
            activate(port.getInputStream(), port.getOutputStream());
        } catch (Exception e) {
            port.close();
            throw e;
        }
        deviceAddress = address;
        serialPort = port;
    }

    @Override
    protected SocketAddress localAddress0() {
        return null;
    }

    @Override
    protected SocketAddress remoteAddress0() {
        return deviceAddress;
    }

    @Override
    protected void doBind(SocketAddress localAddress) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected void doDisconnect() throws Exception {
        doClose();
    }

    @Override
    protected void doClose() throws Exception {
        open = false;
        try {
            super.doClose();
        } finally {
            if (serialPort != null) {
                serialPort.close();
                serialPort = null;
            }
        }
    }

    @Override
    protected boolean isInputShutdown() {
        return !open;
    }

    @Override
    protected ChannelFuture shutdownInput() {
        return newFailedFuture(new UnsupportedOperationException("shutdownInput"));
    }
}
