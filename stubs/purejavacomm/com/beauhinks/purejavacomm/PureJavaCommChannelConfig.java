/*
 * Stand-in for the PureJavaComm Netty transport, which no package registry serves. Written for
 * this project from what RxtxChannel calls: the serial settings of a PureJavaCommChannel.
 */
package com.beauhinks.purejavacomm;

import io.netty.channel.Channel;
import io.netty.channel.DefaultChannelConfig;

import purejavacomm.SerialPort;

/**
 * Holds the serial line settings of a channel: each enum maps a choice to its SerialPort constant,
 * and the fields stay unset (zero baud rate, null enums) until a setter runs, which checks
 * nothing.
 */
public class PureJavaCommChannelConfig extends DefaultChannelConfig {

    public enum Databits {
        DATABITS_5(SerialPort.DATABITS_5), DATABITS_6(SerialPort.DATABITS_6), DATABITS_7(SerialPort.DATABITS_7), DATABITS_8(SerialPort.DATABITS_8);

        private final int value;

        Databits(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    public enum Paritybit {
        NONE(SerialPort.PARITY_NONE), ODD(SerialPort.PARITY_ODD), EVEN(SerialPort.PARITY_EVEN), MARK(SerialPort.PARITY_MARK), SPACE(SerialPort.PARITY_SPACE);

        private final int value;

        Paritybit(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    public enum Stopbits {
        STOPBITS_1(SerialPort.STOPBITS_1), STOPBITS_2(SerialPort.STOPBITS_2), STOPBITS_1_5(SerialPort.STOPBITS_1_5);

        private final int value;

        Stopbits(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    private int baudrate;
    private Databits databits;
    private Paritybit paritybit;
    private Stopbits stopbits;

    public PureJavaCommChannelConfig(Channel channel) {
        super(channel);
    }

    public int getBaudrate() {
        return baudrate;
    }

    public void setBaudrate(int baudrate) {
        this.baudrate = baudrate;
    }

    public Databits getDatabits() {
        return databits;
    }

    public void setDatabits(Databits databits) {
        this.databits = databits;
    }

    public Paritybit getParitybit() {
        return paritybit;
    }

    public void setParitybit(Paritybit paritybit) {
        this.paritybit = paritybit;
    }

    public Stopbits getStopbits() {
        return stopbits;
    }

    public void setStopbits(Stopbits stopbits) {
        this.stopbits = stopbits;
    }
}
