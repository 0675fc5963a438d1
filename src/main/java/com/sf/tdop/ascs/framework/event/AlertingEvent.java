/*
 * A mutable alert command for one cell, which the host sends through a channel. In the 2.x test,
 * cell 7, type 1, light 6, voice 1, show 1 and content X go out as 0007 0001 06 01 01 58. So cell
 * and type take two bytes each, light, voice and show one byte each, and the content its ASCII
 * bytes. A 1.x channel refuses the command with UnsupportedEventException.
 */
package com.sf.tdop.ascs.framework.event;

/**
 * An alert raised on a cell (2.x).
 */
public class AlertingEvent extends AbstractChannelEvent {

    private int cell;

    public int getCell() {
        return cell;
    }

    public void setCell(int cell) {
        this.cell = cell;
    }

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int light;

    public int getLight() {
        return light;
    }

    public void setLight(int light) {
        this.light = light;
    }

    private int voice;

    public int getVoice() {
        return voice;
    }

    public void setVoice(int voice) {
        this.voice = voice;
    }

    private int show;

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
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
        return String.format("CELL = %s, TYPE = %s, LIGHT = %s, VOICE = %s, SHOW = %s, CONTENT = %s", this.cell, this.type, this.light, this.voice, this.show, this.content);
    }
}
