/*
 * Online message built on the plain outbound base rather than the response base; it sets only
 * INS_ONLINE.
 */
package com.sf.tdop.ascs.framework.protocol._2_x;

import com.sf.tdop.ascs.framework.protocol.OutboundOnlineMessage;

public class OutboundOnlineMessageImpl extends AbstractOutboundMessage
        implements OutboundOnlineMessage {

    public OutboundOnlineMessageImpl() {
        super.setInstruction(Instruction.INS_ONLINE);
    }

}
