/*
 * Stand-in for the PureJavaComm Netty transport, which no package registry serves. Written for
 * this project from what RxtxChannel calls: the path of a serial device as a socket address.
 */
package com.beauhinks.purejavacomm;

import java.net.SocketAddress;

public class PureJavaCommDeviceAddress extends SocketAddress {

    private static final long serialVersionUID = 1L;

    private final String value;

    public PureJavaCommDeviceAddress(String value) {
        this.value = value;
    }

    /** the device path, e.g. /dev/ttyUSB0 */
    public String value() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
