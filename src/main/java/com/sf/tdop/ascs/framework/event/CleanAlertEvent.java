/*
 * A mutable command that carries only the cell whose alert is cleared; in the 2.x frame, cell 7
 * appears as 0007 at the end.
 */
package com.sf.tdop.ascs.framework.event;

/**
 * Cleans the alert on a cell (2.x).
 */
public class CleanAlertEvent extends AbstractChannelEvent {

    private int cell;

    public int getCell() {
        return cell;
    }

    public void setCell(int cell) {
        this.cell = cell;
    }

    @Override
    public String toString() {
        return String.format("CELL = %s", this.cell);
    }
}
