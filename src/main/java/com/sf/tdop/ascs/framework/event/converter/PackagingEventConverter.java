/*
 * Creates a PackagingEvent for each inbound packaging message and hands both objects to
 * ReflectionUtils.copyProperties, letting its exceptions pass to the caller.
 */
package com.sf.tdop.ascs.framework.event.converter;

import com.sf.tdop.ascs.framework.annotation.Converter;
import com.sf.tdop.ascs.framework.event.ChannelEvent;
import com.sf.tdop.ascs.framework.event.PackagingEvent;
import com.sf.tdop.ascs.framework.protocol.InboundMessage;
import com.sf.tdop.ascs.framework.protocol.InboundPackagingMessage;
import com.sf.tdop.ascs.framework.reflect.ReflectionUtils;

/**
 * Registered under the InboundPackagingMessage type, which the message class must declare
 * directly.
 */
@Converter(from = InboundPackagingMessage.class)
public class PackagingEventConverter implements EventConverter {
    @Override
    public ChannelEvent convert(InboundMessage in) throws Exception {
        ChannelEvent event = new PackagingEvent();
        ReflectionUtils.copyProperties(in, event);
        return event;
    }
}
