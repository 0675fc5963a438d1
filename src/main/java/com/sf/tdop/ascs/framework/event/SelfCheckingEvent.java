/*
 * A mutable self-check report. The tests show a request byte of 00 giving successed true and 01
 * giving false, and the host acknowledging either case with an 82 frame.
 */
package com.sf.tdop.ascs.framework.event;

/**
 * Self-checking result of the device.
 */
public class SelfCheckingEvent extends AbstractChannelEvent {

    private boolean successed;

    public boolean isSuccessed() {
        return successed;
    }

    public void setSuccessed(boolean successed) {
        this.successed = successed;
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
        return String.format("SUCCESSED = %s, SEQUENCE = %s", this.successed, this.sequence);
    }
}
