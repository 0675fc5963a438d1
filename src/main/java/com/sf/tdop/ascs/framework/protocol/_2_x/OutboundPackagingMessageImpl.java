/*
 * Packaging response holding only INS_PACKAGING and its response base's fields.
 */
package com.sf.tdop.ascs.framework.protocol._2_x;

public class OutboundPackagingMessageImpl extends AbstractOutboundResponseMessage {

    public OutboundPackagingMessageImpl() {
        super.setInstruction(Instruction.INS_PACKAGING);
    }

}
