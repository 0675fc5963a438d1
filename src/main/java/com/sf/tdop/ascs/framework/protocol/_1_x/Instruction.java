/*
 * Holds the instruction codes of this protocol version, 0x80 through 0x87 plus 0x89, all with the
 * high bit set. The outbound message constructors pass these to setInstruction.
 */
package com.sf.tdop.ascs.framework.protocol._1_x;

public final class Instruction {
	public static final int INS_ONLINE = 0b10000000;// 供应商上线
	public static final int INS_ASK_CHECKING = 0b10000001;// 要求自检
	public static final int INS_SELF_CHECKING = 0b10000010;// 自检
	public static final int INS_WAYBILL = 0b10000011;// 分拨绑定（返回）
	public static final int INS_DROPPED = 0b10000100;// 包裹落格
	public static final int INS_PACKAGING = 0b10000101;// 取包裹
	public static final int INS_CELL_STATUS_CHANGED = 0b10000110;// 分拨仓门状态变更
	public static final int INS_CELL_SHOWING = 0b10000111;// 仓门显示
	public static final int INS_FAULT_WARNING = 0b10001001;// 故障预警
}
