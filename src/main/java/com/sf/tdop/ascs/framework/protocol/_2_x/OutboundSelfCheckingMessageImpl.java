/*
 * Self-checking response fixed to INS_SELF_CHECKING; the encoder gives it only a request sequence.
 */
package com.sf.tdop.ascs.framework.protocol._2_x;

import com.sf.tdop.ascs.framework.exception.UnimplementedException;
import com.sf.tdop.ascs.framework.protocol.OutboundSelfCheckingMessage;

public class OutboundSelfCheckingMessageImpl extends AbstractOutboundResponseMessage
        implements OutboundSelfCheckingMessage {

    public OutboundSelfCheckingMessageImpl() {
        super.setInstruction(Instruction.INS_SELF_CHECKING);
    }

    /**
     * Throws UnimplementedException, so no success flag can be placed in this message.
     */
    @Override
    public void setSuccessed(boolean successed) {
        throw new UnimplementedException();
    }

}
