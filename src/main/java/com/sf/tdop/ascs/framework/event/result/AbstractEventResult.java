/*
 * A base result that stores the event it answers in a mutable source field; subclasses add the
 * payload the reply needs.
 */
package com.sf.tdop.ascs.framework.event.result;

import com.sf.tdop.ascs.framework.event.ChannelEvent;

/**
 * Holds the event that a result answers.
 */
public abstract class AbstractEventResult implements EventResult
{
	private ChannelEvent source;

	@Override
	public ChannelEvent getSource()
	{
		return source;
	}

	@Override
	public void setSource(final ChannelEvent source)
	{
		this.source = source;
	}
}
