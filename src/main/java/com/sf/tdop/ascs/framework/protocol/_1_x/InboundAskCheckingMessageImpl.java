/*
 * Parses a connectivity-check reply: after the base frame checks, the first DATA byte decides
 * isOk().
 */
package com.sf.tdop.ascs.framework.protocol._1_x;

import com.sf.tdop.ascs.framework.protocol.InboundAskCheckingMessage;
import com.sf.tdop.ascs.framework.protocol.exception.IllegalProtocolFormatException;

import java.io.IOException;

/**
 * <pre>
 * 外设应答：检测系统程序与硬件直接的联通性。
 * </pre>
 */
public class InboundAskCheckingMessageImpl extends AbstractInboundMessage implements InboundAskCheckingMessage
{
    private boolean ok = false;

    public InboundAskCheckingMessageImpl(final byte[] buffer) throws IOException
    {
        super(buffer);

        final byte[] payload = this.getPayload();

        // A frame with LEN 1 has empty DATA and is rejected here.
        if (payload.length < LENGTH_OF_OK_IN_DATA)
        {
            throw new IllegalProtocolFormatException(String.format("DATA size must not be less than %s bytes", LENGTH_OF_OK_IN_DATA));
        }

        // Only 0x00 yields true; FAILED (0x01) or any other value yields false, and extra DATA
        // bytes are ignored.
        this.ok = payload[0] == OK;
    }

    public boolean isOk()
    {
        return this.ok;
    }

    @Override
    public String toString()
    {
        return String.format(
                "OK = %s, %s",
                this.ok,
                super.toString());
    }
}
