/*
 * Exception for events that have no supported handling, as declared by the handlers' onEvent0; it
 * only adds the parent's two constructors.
 */
package com.sf.tdop.ascs.framework.event.exception;

import com.sf.tdop.ascs.framework.exception.UnsupportedException;

/**
 * 不支持的事件
 */
public class UnsupportedEventException extends UnsupportedException {
    private static final long serialVersionUID = 1L;

    public UnsupportedEventException() {
        super();
    }

    public UnsupportedEventException(String message) {
        super(message);
    }
}
