/*
 * Waybill response. Callers set an array of cell numbers and an optional waybill string, and
 * bytes() lays them out as a length-prefixed payload before the superclass builds the frame. The
 * encoder fills both fields from a WaybillEventResult, together with the request sequence of the
 * event it answers. The inherited car, single-cell and sequence setters are not usable here.
 */
package com.sf.tdop.ascs.framework.protocol._2_x;

import com.sf.tdop.ascs.framework.exception.UnimplementedException;
import com.sf.tdop.ascs.framework.protocol.OutboundWaybillMessage;
import com.sf.tdop.ascs.framework.protocol.exception.IllegalProtocolFormatException;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public class OutboundWaybillMessageImpl extends AbstractOutboundResponseMessage
        implements OutboundWaybillMessage {

    /**
     * Cell numbers, each written as two bytes. The array must be non-empty when bytes() runs.
     * setCells stores the reference it is given.
     */
    private int[] cells;

    private String waybill;

    public OutboundWaybillMessageImpl() {
        super.setInstruction(Instruction.INS_WAYBILL);
    }

    public int[] getCells() {
        return cells;
    }

    @Override
    public void setCells(int[] cells) {
        this.cells = cells;
    }

    public String getWaybill() {
        return waybill;
    }

    @Override
    public void setWaybill(String waybill) {
        this.waybill = waybill;
    }

    @Override
    public byte[] bytes() throws IOException {
        // PAYLOAD
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream writer = new DataOutputStream(baos)) {
            // CELLS && ERROR
            if (this.cells == null || this.cells.length <= 0) {
                // A null or empty cells array stops encoding here with
                // IllegalProtocolFormatException, and no payload is set.
                throw new IllegalProtocolFormatException("Cells or error is not specified");
            }

            // CELLS LENGTH
            writer.writeByte(this.cells.length * 2);

            // CELLS && ERROR
            for (int cell : this.cells) {
                // The length byte written before this loop counts bytes, not cells, and keeps the
                // low eight bits of that count. For example, three cells give 6, then six bytes
                // follow.
                writer.writeShort(cell);
            }

            // WAYBILL
            if (StringUtils.isBlank(this.waybill)) {
                // A null, empty or whitespace-only waybill is sent as a single zero length byte
                // with no text.
                writer.writeByte(0);
            } else {
                // WAYBILL LENGTH && WAYBILL
                writer.writeByte(this.waybill.length());
                // The length byte is the char count, and writeBytes keeps only the low byte of
                // each char. For example, "AB123" gives 0x05 followed by five bytes.
                writer.writeBytes(this.waybill);
            }

            super.setPayload(baos.toByteArray());
        }

        return super.bytes();
    }

    /**
     * The car, single-cell and sequence setters throw UnimplementedException. Cells go through
     * setCells, and the reply sequence goes through setRequestSequence.
     */
    @Override
    public void setCar(int car) {
        throw new UnimplementedException();
    }

    @Override
    public void setCell(int cell) {
        throw new UnimplementedException();
    }

    @Override
    public void setSequence(long sequence) {
        throw new UnimplementedException();
    }

    @Override
    public String toString() {
        // A single cell prints in decimal and hex, such as 18(0x12). Otherwise the cells are
        // comma-joined, and a null array prints as null.
        return String.format("CELLS = %s, WAYBILL = %s, %s",
                ArrayUtils.getLength(this.cells) == 1
                        ? String.format("%s(%#x)", this.cells[0], this.cells[0])
                        : StringUtils.join(this.cells, ','),
                this.waybill, super.toString());
    }

}
