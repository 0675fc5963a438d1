/*
 * Event describing a dropped item: cell, tag, error code, waybill text, sequence, cargo number and
 * a looped count, with a toString for logging.
 */
package com.sf.tdop.ascs.framework.event;

public class DroppedEvent extends AbstractChannelEvent {
    private int tag;
    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    private int cell;

    public int getCell() {
        return cell;
    }

    public void setCell(int cell) {
        this.cell = cell;
    }

    private int error;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    private String waybill;

    public String getWaybill() {
        return waybill;
    }

    public void setWaybill(String waybill) {
        // Stores the waybill trimmed of surrounding whitespace, for example " AB12 " becomes
        // "AB12". A null argument throws NullPointerException here, so every caller must pass a
        // non-null string.
        this.waybill = waybill.trim();
    }

    private long sequence;

    public long getSequence() {
        return sequence;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    private long cargoNo;

    public long getCargoNo() {
        return cargoNo;
    }

    public void setCargoNo(long cargoNo) {
        this.cargoNo = cargoNo;
    }

    /**
     * 滚动次数
     */
    private int loopedCount;

    public int getLoopedCount() {
        return loopedCount;
    }

    public void setLoopedCount(int loopedCount) {
        this.loopedCount = loopedCount;
    }

    @Override
    public String toString() {
        // Lists every field except cargoNo and the inherited instruction.
        return String.format("CELL = %s, TAG = %s, ERROR = %s, WAYBILL = %s, SEQUENCE = %s, LOOPED COUNT = %s",
                this.cell, this.tag, this.error, this.waybill, this.sequence, this.loopedCount);
    }
}
