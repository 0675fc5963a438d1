/*
 * Builds a SelfCheckingEvent for an inbound self-checking message via
 * ReflectionUtils.copyProperties. It needs a no-argument constructor because DefaultEventConverter
 * creates it reflectively.
 */
package com.sf.tdop.ascs.framework.event.converter;

import com.sf.tdop.ascs.framework.annotation.Converter;
import com.sf.tdop.ascs.framework.event.ChannelEvent;
import com.sf.tdop.ascs.framework.event.SelfCheckingEvent;
import com.sf.tdop.ascs.framework.protocol.InboundMessage;
import com.sf.tdop.ascs.framework.protocol.InboundSelfCheckingMessage;
import com.sf.tdop.ascs.framework.reflect.ReflectionUtils;

@Converter(from = InboundSelfCheckingMessage.class)
public class SelfCheckingEventConverter implements EventConverter {
    @Override
    public ChannelEvent convert(InboundMessage in) throws Exception {
        // Declared as ChannelEvent, but ChannelEventListener still dispatches on the runtime
        // class, SelfCheckingEvent.
        ChannelEvent event = new SelfCheckingEvent();
        ReflectionUtils.copyProperties(in, event);
        return event;
    }
}
