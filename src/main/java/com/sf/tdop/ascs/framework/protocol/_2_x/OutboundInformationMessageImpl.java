/*
 * Information response that reports peer compatibility as a one-byte payload, written in bytes()
 * just before the superclass builds the frame.
 */
package com.sf.tdop.ascs.framework.protocol._2_x;

import com.sf.tdop.ascs.framework.protocol.OutboundInformationMessage;

import java.io.IOException;

public class OutboundInformationMessageImpl extends AbstractOutboundResponseMessage
        implements OutboundInformationMessage {

    private static final byte IS_COMPATIBLE = 0x01;

    private static final byte IS_UNCOMPATIBLE = 0x00;

    private boolean compatible;

    public OutboundInformationMessageImpl() {
        super.setInstruction(Instruction.INS_INFORMATION);
    }

    public boolean isCompatible() {
        return compatible;
    }

    @Override
    public void setCompatible(boolean compatible) {
        this.compatible = compatible;
    }

    @Override
    public byte[] bytes() throws IOException {
        // The payload is rebuilt on every call, so a change to compatible after an earlier bytes()
        // still takes effect. True gives 0x01 and false gives 0x00.
        super.setPayload( new byte[] { this.compatible ? IS_COMPATIBLE : IS_UNCOMPATIBLE });

        return super.bytes();
    }

    @Override
    public String toString() {
        return String.format("COMPATIBLE = %s, %s", this.compatible, super.toString());
    }
}
