/*
 * A mutable request that asks the host where a parcel goes; the handler's WaybillEventResult
 * answers it. Fields that an incoming frame does not fill keep Java's defaults of 0 or null.
 */
package com.sf.tdop.ascs.framework.event;

/**
 * A waybill pushed by the device for sorting; the 2.x 0x90 request adds the parcel's size and weight.
 */
public class WaybillEvent extends AbstractChannelEvent {

    /**
     * The car number; in the 1.x test, the 0002 in the request 83 0001 0002 ... is read as car 2.
     */
    private int car;

    public int getCar() {
        return car;
    }

    public void setCar(int car) {
        this.car = car;
    }

    private long sequence;

    public long getSequence() {
        return sequence;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    /**
     * Echoed back in the reply. In 1.x it is padded to 15 ASCII characters, and a blank waybill is
     * answered with fifteen F characters.
     */
    private String waybill;

    public String getWaybill() {
        return waybill;
    }

    public void setWaybill(String waybill) {
        this.waybill = waybill;
    }

    private long cargoNo;

    public long getCargoNo() {
        return cargoNo;
    }

    public void setCargoNo(long cargoNo) {
        this.cargoNo = cargoNo;
    }

    private int length;

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    private int width;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    private int height;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * A long; e.g. 000003E8 at the end of the 2.x 0x90 request becomes 1000.
     */
    private long weight;

    public long getWeight() {
        return weight;
    }

    public void setWeight(long weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        return String.format("CAR = %s, SEQUENCE = %s, WAYBILL = %s, CARGO NO = %s, LENGTH = %s, WIDTH = %s, HEIGHT = %s, WEIGHT = %s", this.car, this.sequence, this.waybill, this.cargoNo, this.length, this.width, this.height, this.weight);
    }
}
