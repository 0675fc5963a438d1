/*
 * Same waybill payload; its constructor replaces the parent's INS_WAYBILL with INS_WAYBILL90.
 */
package com.sf.tdop.ascs.framework.protocol._2_x;

public class OutboundWaybill90MessageImpl extends OutboundWaybillMessageImpl {

    public OutboundWaybill90MessageImpl() {
        super.setInstruction(Instruction.INS_WAYBILL90);
    }
}
