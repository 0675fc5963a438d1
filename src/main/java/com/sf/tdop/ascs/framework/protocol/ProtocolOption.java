package com.sf.tdop.ascs.framework.protocol;

/**
 * Protocol Option
 */
public class ProtocolOption {

    /** Protocol 1.x */
    public static final ProtocolOption _1_X = new ProtocolOption("1.x");

    /** Protocol 2.x */
    public static final ProtocolOption _2_X = new ProtocolOption("2.x");

    /**
     * The version tag, e.g. "1.x".
     */
    private String option;

    /**
     * Private so the two constants are the only instances, and they can be compared by reference.
     */
    private ProtocolOption(String option) {
        this.option = option;
    }

    /**
     * The tag alone, e.g. "2.x"; toString returns the same, which is what logs show.
     */
    public String getOption() {
        return option;
    }

    @Override
    public String toString() {
        return option;
    }
}
