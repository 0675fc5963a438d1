/*
 * A mutable report of a device fault that carries two strings. In the 1.x test the device's frame
 * yields vendor ACME and code E0000001, and the host answers with an 89 00 acknowledgement.
 */
package com.sf.tdop.ascs.framework.event;

/**
 * Fault warning of a device module, with its code.
 */
public class FaultWarningEvent extends AbstractChannelEvent {

    private String vendor;

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return String.format("VENDOR = %s, CODE = %s", this.vendor, this.code);
    }
}
