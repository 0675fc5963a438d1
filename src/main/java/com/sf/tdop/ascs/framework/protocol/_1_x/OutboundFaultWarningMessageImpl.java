/*
 * Outbound fault-warning message whose payload is fixed at construction to a single zero byte; it
 * has no fields to set.
 */
package com.sf.tdop.ascs.framework.protocol._1_x;

import com.sf.tdop.ascs.framework.protocol.OutboundFaultWarningMessage;

/**
 * 出站: 异常通知
 * 
 * @see OutboundFaultWarningMessage
 */
public class OutboundFaultWarningMessageImpl extends AbstractOutboundMessage implements OutboundFaultWarningMessage {

	public OutboundFaultWarningMessageImpl() {
		super.setPayload(new byte[] { 0 });
		super.setInstruction(Instruction.INS_FAULT_WARNING);
	}

}
