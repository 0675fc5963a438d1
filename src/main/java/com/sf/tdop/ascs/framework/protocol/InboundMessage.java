/*
 * Base contract for inbound messages, whose only member returns an instruction code.
 */
package com.sf.tdop.ascs.framework.protocol;

public interface InboundMessage
{
	public int getInstruction();
}
