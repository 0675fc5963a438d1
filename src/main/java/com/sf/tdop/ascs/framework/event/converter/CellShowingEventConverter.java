/*
 * Builds a CellShowingEvent for an inbound cell-showing message and hands message and event to
 * ReflectionUtils.copyProperties before returning it.
 */
package com.sf.tdop.ascs.framework.event.converter;

import com.sf.tdop.ascs.framework.annotation.Converter;
import com.sf.tdop.ascs.framework.event.CellShowingEvent;
import com.sf.tdop.ascs.framework.event.ChannelEvent;
import com.sf.tdop.ascs.framework.protocol.InboundCellShowingMessage;
import com.sf.tdop.ascs.framework.protocol.InboundMessage;
import com.sf.tdop.ascs.framework.reflect.ReflectionUtils;

@Converter(from = InboundCellShowingMessage.class)
public class CellShowingEventConverter implements EventConverter {
    @Override
    public ChannelEvent convert(InboundMessage in) throws Exception {
        ChannelEvent event = new CellShowingEvent();
        // Any exception from this call propagates through the throws clause to
        // DefaultEventConverter.convert.
        ReflectionUtils.copyProperties(in, event);
        return event;
    }
}
