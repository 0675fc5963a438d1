/*
 * Event reporting a cell quantity together with two version strings, a WCS version and a protocol
 * version, plus the inherited instruction.
 */
package com.sf.tdop.ascs.framework.event;

public class InformationEvent extends AbstractChannelEvent {

    private int cellQuantity;

    public int getCellQuantity() {
        return cellQuantity;
    }

    public void setCellQuantity(int cellQuantity) {
        this.cellQuantity = cellQuantity;
    }

    private String wcsVersion;

    public String getWcsVersion() {
        return wcsVersion;
    }

    public void setWcsVersion(String wcsVersion) {
        this.wcsVersion = wcsVersion;
    }

    private String protocolVersion;

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    @Override
    public String toString() {
        // Prints the versions first and then the cell quantity; a version left unset appears as
        // the text null.
        return String.format("WCS VER = %s, PROTOCOL VER = %s, CELL QUANTITY = %s", this.wcsVersion, this.protocolVersion, this.cellQuantity);
    }
}
