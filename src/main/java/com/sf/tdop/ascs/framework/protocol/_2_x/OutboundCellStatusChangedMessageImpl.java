/*
 * An outbound cell-status-changed response that adds no payload fields; its constructor only sets
 * INS_CELL_STATUS_CHANGED.
 */
package com.sf.tdop.ascs.framework.protocol._2_x;

public class OutboundCellStatusChangedMessageImpl extends AbstractOutboundResponseMessage {// 货位状态更改

	public OutboundCellStatusChangedMessageImpl() {
		super.setInstruction(Instruction.INS_CELL_STATUS_CHANGED);
	}

}
