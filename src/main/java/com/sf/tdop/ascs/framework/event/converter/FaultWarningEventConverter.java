/*
 * Creates a FaultWarningEvent and hands it, with the inbound fault-warning message, to
 * ReflectionUtils.copyProperties.
 */
package com.sf.tdop.ascs.framework.event.converter;

import com.sf.tdop.ascs.framework.annotation.Converter;
import com.sf.tdop.ascs.framework.event.ChannelEvent;
import com.sf.tdop.ascs.framework.event.FaultWarningEvent;
import com.sf.tdop.ascs.framework.protocol.InboundFaultWarningMessage;
import com.sf.tdop.ascs.framework.protocol.InboundMessage;
import com.sf.tdop.ascs.framework.reflect.ReflectionUtils;

@Converter(from = InboundFaultWarningMessage.class)
public class FaultWarningEventConverter implements EventConverter {
    @Override
    public ChannelEvent convert(InboundMessage in) throws Exception {
        // Unlike the ask-checking and online converters, it does no instanceof check on the input
        // before building the event.
        ChannelEvent event = new FaultWarningEvent();
        ReflectionUtils.copyProperties(in, event);
        return event;
    }
}
