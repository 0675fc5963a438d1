/*
 * Event carrying a cell, a tag and a long sequence alongside the inherited instruction.
 * CellStatusChangedEventConverter builds it from the matching inbound message.
 */
package com.sf.tdop.ascs.framework.event;

public class CellStatusChangedEvent extends AbstractChannelEvent {
    private int tag;
    private int cell;

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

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
        // Prints cell, tag and sequence only; the inherited instruction is left out.
        return String.format("CELL = %s, TAG = %s, SEQUENCE = %s", this.cell, this.tag, this.sequence);
    }
}
