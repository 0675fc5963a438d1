/*
 * Base for handlers of OnlineEvent; with VoidEventResult as the result type, onEvent0 never sends
 * a reply.
 */
package com.sf.tdop.ascs.framework.event.handler;

import com.sf.tdop.ascs.framework.event.OnlineEvent;
import com.sf.tdop.ascs.framework.event.result.VoidEventResult;

/**
 * OnlineEventHandler
 */
public abstract class OnlineEventHandler extends AbstractChannelEventHandler<OnlineEvent, VoidEventResult> {

    @Override
    public Class<?> getEventClass() {
        return OnlineEvent.class;
    }

}
