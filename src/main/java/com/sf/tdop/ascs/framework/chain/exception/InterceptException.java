/*
 * Checked exception an interceptor throws to stop the chain, carrying either a reason text or a
 * wrapped cause.
 */
package com.sf.tdop.ascs.framework.chain.exception;

/**
 * 拦截异常
 */
public class InterceptException extends Exception {

    /** serialVersionUID */
    private static final long serialVersionUID = -5551384165579996656L;

    public InterceptException(String reason) {
        super(reason);
    }

    public InterceptException(Throwable cause) {
        super(cause);
    }

}
