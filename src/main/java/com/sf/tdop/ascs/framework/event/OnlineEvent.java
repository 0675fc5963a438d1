package com.sf.tdop.ascs.framework.event;

/**
 * Online report of the device, with its vendor.
 */
public class OnlineEvent extends AbstractChannelEvent {

    /**
     * Comes with the answer to the host's idle heartbeat, e.g. "ACME".
     */
    private String vendor;

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    @Override
    public String toString() {
        return String.format("VENDOR = %s", this.vendor);
    }
}
