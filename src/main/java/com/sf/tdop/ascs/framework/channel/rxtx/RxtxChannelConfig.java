/*
 * A plain mutable holder of serial-link settings, read when a serial channel opens the device
 * path. Values are stored exactly as set, with no checks, and unset fields stay null or 0.
 */
package com.sf.tdop.ascs.framework.channel.rxtx;

import com.sf.tdop.ascs.framework.channel.ChannelConfig;

/**
 * Serial port settings. Data bits, parity bit and stop bits are the names of the constants of
 * PureJavaCommChannelConfig.Databits, Paritybit and Stopbits, e.g. "DATABITS_8", "NONE",
 * "STOPBITS_1".
 */
public class RxtxChannelConfig implements ChannelConfig {

    /** device path, e.g. /dev/ttyUSB0 */
    private String port;

    /**
     * Line speed in bits per second, e.g. 115200 in the example host and in the serial test.
     */
    private int baudrate;

    private String databits;

    private String paritybit;

    private String stopbits;

    /**
     * Seconds between reconnect attempts. It is returned through the ChannelConfig interface, so
     * serial and TCP configs expose it the same way.
     */
    private int autoConnectIntervalSeconds;

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public int getBaudrate() {
        return baudrate;
    }

    public void setBaudrate(int baudrate) {
        this.baudrate = baudrate;
    }

    public String getDatabits() {
        return databits;
    }

    public void setDatabits(String databits) {
        this.databits = databits;
    }

    public String getParitybit() {
        return paritybit;
    }

    public void setParitybit(String paritybit) {
        this.paritybit = paritybit;
    }

    public String getStopbits() {
        return stopbits;
    }

    public void setStopbits(String stopbits) {
        this.stopbits = stopbits;
    }

    @Override
    public int getAutoConnectIntervalSeconds() {
        return autoConnectIntervalSeconds;
    }

    public void setAutoConnectIntervalSeconds(int autoConnectIntervalSeconds) {
        this.autoConnectIntervalSeconds = autoConnectIntervalSeconds;
    }
}
