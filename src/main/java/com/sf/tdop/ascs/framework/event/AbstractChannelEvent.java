/*
 * Base event that stores the instruction integer behind the get and set pair ChannelEvent
 * requires.
 */
package com.sf.tdop.ascs.framework.event;

public abstract class AbstractChannelEvent implements ChannelEvent {
    private int instruction;

    public int getInstruction() {
        return instruction;
    }

    public void setInstruction(int instruction) {
        this.instruction = instruction;
    }
}
