/*
 * Thrown by both codec factories when the requested ProtocolOption is neither _1_X nor _2_X.
 */
package com.sf.tdop.ascs.framework.protocol.exception;

import com.sf.tdop.ascs.framework.exception.UnsupportedException;

public class UnsupportedProtocolException extends UnsupportedException {
    private static final long serialVersionUID = 1L;

    public UnsupportedProtocolException() {
        super();
    }

    public UnsupportedProtocolException(String message) {
        super(message);
    }
}
