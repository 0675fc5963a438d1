/*
 * Holds the instruction codes as int constants in the 0x80 to 0x91 range. The outbound messages
 * shown pass one to setInstruction in their constructors to tag what they carry.
 */
package com.sf.tdop.ascs.framework.protocol._2_x;

public final class Instruction {

	public static final int INS_ONLINE = 0x80;
	public static final int INS_ASK_CHECKING = 0x81;
	public static final int INS_SELF_CHECKING = 0x82;
	public static final int INS_WAYBILL = 0x83;
	public static final int INS_DROPPED = 0x84;
	public static final int INS_PACKAGING = 0x85;
	public static final int INS_CELL_STATUS_CHANGED = 0x86;
	public static final int INS_CELL_SHOWING = 0x87;
	public static final int INS_ALERTING = 0x88;
	public static final int INS_CLEAN_ALERT = 0x89;
	
	/**
	 * The codes 0x8A to 0x8F are unassigned here, and the sequence resumes at 0x90.
	 */
	public static final int INS_WAYBILL90 = 0x90;
	public static final int INS_INFORMATION = 0x91;

}
