/*
 * Outbound online-check message that only sets its instruction code and sets no payload of its
 * own.
 */
package com.sf.tdop.ascs.framework.protocol._1_x;

import com.sf.tdop.ascs.framework.protocol.OutboundOnlineMessage;

/**
 * 出站: 长连接检测
 * 
 * @see OutboundOnlineMessage
 */
public class OutboundOnlineMessageImpl extends AbstractOutboundMessage implements OutboundOnlineMessage {

	public OutboundOnlineMessageImpl() {
		super.setInstruction(Instruction.INS_ONLINE);
	}

}
