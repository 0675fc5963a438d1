package com.sf.tdop.ascs.framework.channel.exception;

import com.sf.tdop.ascs.framework.exception.UnsupportedException;

/**
 * UnsupportedChannelException
 */
public class UnsupportedChannelException extends UnsupportedException {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;
}
