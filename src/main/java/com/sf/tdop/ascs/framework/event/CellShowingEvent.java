/*
 * A mutable command the host sends to put text on a cell. In both protocol tests, cell 7 and
 * content HI go out as 0007 4849, and the device's answer comes back to the CellShowingEvent
 * handler.
 */
package com.sf.tdop.ascs.framework.event;

/**
 * Text to show on a cell.
 */
public class CellShowingEvent extends AbstractChannelEvent {

    private int cell;

    public int getCell() {
        return cell;
    }

    public void setCell(int cell) {
        this.cell = cell;
    }

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return String.format("CELL = %s, CONTENT = %s", this.cell, this.content);
    }
}
