package com.sf.tdop.ascs.framework.exception;

/**
 * Base of the checked exceptions for an unsupported channel, event or protocol.
 */
public class UnsupportedException extends Exception {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    /**
     * Checked, so callers must handle an unsupported channel, event or protocol.
     */
    public UnsupportedException() {
        super();
    }

    public UnsupportedException(String message) {
        super(message);
    }
}
