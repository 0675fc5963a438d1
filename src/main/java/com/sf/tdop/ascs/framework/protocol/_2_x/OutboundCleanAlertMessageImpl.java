/*
 * Builds the clean-alert response. The constructor fixes the instruction to INS_CLEAN_ALERT,
 * setCell stores a cell number, and bytes() turns that cell into the payload before the superclass
 * builds the frame.
 */
package com.sf.tdop.ascs.framework.protocol._2_x;

import com.sf.tdop.ascs.framework.protocol.OutboundCleanAlertMessage;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class OutboundCleanAlertMessageImpl extends AbstractOutboundResponseMessage
        implements OutboundCleanAlertMessage {

    /**
     * Cell number. writeShort keeps only its low 16 bits.
     */
    private int cell;

    public OutboundCleanAlertMessageImpl() {
        super.setInstruction(Instruction.INS_CLEAN_ALERT);
    }

    public int getCell() {
        return cell;
    }

    public void setCell(int cell) {
        this.cell = cell;
    }

    @Override
    public byte[] bytes() throws IOException {
        // payload
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream writer = new DataOutputStream(baos)) {
            // CELL
            writer.writeShort(this.cell);
            // The payload is copied after the short is written, so it is exactly two big-endian
            // bytes. For example, cell 258 gives 0x01 0x02.
            super.setPayload(baos.toByteArray());
        }

        return super.bytes();
    }

    @Override
    public String toString() {
        return String.format("CELL = %s, %s", this.cell, super.toString());
    }

}
