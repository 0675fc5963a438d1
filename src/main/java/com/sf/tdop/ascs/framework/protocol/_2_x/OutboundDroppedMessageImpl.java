/*
 * Dropped response that carries only INS_DROPPED and what its response base holds, such as the
 * request sequence set by the encoder.
 */
package com.sf.tdop.ascs.framework.protocol._2_x;

import com.sf.tdop.ascs.framework.exception.UnimplementedException;
import com.sf.tdop.ascs.framework.protocol.OutboundDroppedMessage;

public class OutboundDroppedMessageImpl extends AbstractOutboundResponseMessage
        implements OutboundDroppedMessage {

    public OutboundDroppedMessageImpl() {
        super.setInstruction(Instruction.INS_DROPPED);
    }

    /**
     * The tag, cell, error and waybill setters each throw UnimplementedException, so callers must
     * leave these fields unset.
     */
    @Override
    public void setTag(int tag) {
        throw new UnimplementedException();
    }

    @Override
    public void setCell(int cell) {
        throw new UnimplementedException();
    }

    @Override
    public void setError(int error) {
        throw new UnimplementedException();
    }

    @Override
    public void setWaybill(String waybill) {
        throw new UnimplementedException();
    }

}
