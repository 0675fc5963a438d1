/*
 * Contract every event shares: an instruction integer that can be read and written.
 */
package com.sf.tdop.ascs.framework.event;

public interface ChannelEvent {
    int getInstruction();
    void setInstruction(int instruction);
}
