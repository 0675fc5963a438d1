package com.sf.tdop.ascs.framework.exception;

/**
 * Thrown by a setter whose field the protocol version does not carry.
 */
public class UnimplementedException extends RuntimeException {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;
}
