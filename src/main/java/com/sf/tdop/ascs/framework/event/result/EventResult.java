/*
 * Contract for results tied to the ChannelEvent that produced them, plus one shared
 * VoidEventResult instance.
 */
package com.sf.tdop.ascs.framework.event.result;

import com.sf.tdop.ascs.framework.event.ChannelEvent;

public interface EventResult
{
	VoidEventResult Void = new VoidEventResult();

	public ChannelEvent getSource();

	public void setSource(ChannelEvent event);
}
