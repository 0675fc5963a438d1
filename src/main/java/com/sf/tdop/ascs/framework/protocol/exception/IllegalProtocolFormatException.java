/*
 * Checked exception for bytes that break the expected protocol layout. Extending IOException lets
 * it travel through methods declaring IOException, such as ProtocolDecoder.decode.
 */
package com.sf.tdop.ascs.framework.protocol.exception;

import java.io.IOException;

public class IllegalProtocolFormatException extends IOException {
    private static final long serialVersionUID = 1L;

    public IllegalProtocolFormatException() {
        super();
    }

    public IllegalProtocolFormatException(String message) {
        super(message);
    }

    public IllegalProtocolFormatException(String message, Throwable cause) {
        super(message, cause);
    }

    public IllegalProtocolFormatException(Throwable cause) {
        super(cause);
    }
}
