/*
 * A mutable report for one cell with a long sequence number. The 1.x test reads cell 7 from the
 * frame, and both protocols answer the report with an 85 acknowledgement frame.
 */
package com.sf.tdop.ascs.framework.event;

/**
 * Packaging (cell full) report of a cell.
 */
public class PackagingEvent extends AbstractChannelEvent {

    private int cell;

    public int getCell() {
        return cell;
    }

    public void setCell(int cell) {
        this.cell = cell;
    }

    private long sequence;

    public long getSequence() {
        return sequence;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    @Override
    public String toString() {
        return String.format("CELL = %s, SEQUENCE = %s", this.cell, this.sequence);
    }
}
