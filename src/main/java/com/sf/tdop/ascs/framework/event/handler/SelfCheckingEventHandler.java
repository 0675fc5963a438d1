/*
 * Base for handlers of SelfCheckingEvent whose SimpleEventResult, when non-null, onEvent0 encodes
 * and sends back on the channel.
 */
package com.sf.tdop.ascs.framework.event.handler;

import com.sf.tdop.ascs.framework.event.SelfCheckingEvent;
import com.sf.tdop.ascs.framework.event.result.SimpleEventResult;

/**
 * SelfCheckingEventHandler
 */
public abstract class SelfCheckingEventHandler extends AbstractChannelEventHandler<SelfCheckingEvent, SimpleEventResult> {

    @Override
    public Class<?> getEventClass() {
        return SelfCheckingEvent.class;
    }

}
