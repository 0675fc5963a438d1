/*
 * Fixed set of channel kinds. The private constructor allows only TCP and SERIAL_PORT, so plain
 * reference comparison identifies them.
 */
package com.sf.tdop.ascs.framework.channel;

/**
 * Channel Option
 */
public class ChannelOption {

    /** Tcp Channel */
    public static final ChannelOption TCP = new ChannelOption("TCP");

    /** Serial Port Channel */
    public static final ChannelOption SERIAL_PORT = new ChannelOption("SERIAL_PORT");

    private String option;

    private ChannelOption(String option) {
        this.option = option;
    }

    public String getOption() {
        return option;
    }

}
