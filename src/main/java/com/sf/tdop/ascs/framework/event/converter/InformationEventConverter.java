/*
 * Builds an InformationEvent by copying into an empty event every readable property of the message
 * whose name and type match a writable one. A property with a matching name but another type is
 * silently left unset, and introspection or setter failures propagate out of convert.
 */
package com.sf.tdop.ascs.framework.event.converter;

import com.sf.tdop.ascs.framework.annotation.Converter;
import com.sf.tdop.ascs.framework.event.ChannelEvent;
import com.sf.tdop.ascs.framework.event.InformationEvent;
import com.sf.tdop.ascs.framework.protocol.InboundInformationMessage;
import com.sf.tdop.ascs.framework.protocol.InboundMessage;
import com.sf.tdop.ascs.framework.reflect.ReflectionUtils;

/**
 * Registered for InboundInformationMessage.
 */
@Converter(from = InboundInformationMessage.class)
public class InformationEventConverter implements EventConverter {
    @Override
    public ChannelEvent convert(InboundMessage in) throws Exception {
        ChannelEvent event = new InformationEvent();
        ReflectionUtils.copyProperties(in, event);
        return event;
    }
}
