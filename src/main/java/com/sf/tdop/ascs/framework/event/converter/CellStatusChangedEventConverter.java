/*
 * Builds a CellStatusChangedEvent, whose cell, tag and sequence setters are available to
 * ReflectionUtils.copyProperties when it is given the inbound cell-status message.
 */
package com.sf.tdop.ascs.framework.event.converter;

import com.sf.tdop.ascs.framework.annotation.Converter;
import com.sf.tdop.ascs.framework.event.CellStatusChangedEvent;
import com.sf.tdop.ascs.framework.event.ChannelEvent;
import com.sf.tdop.ascs.framework.protocol.InboundCellStatusChangedMessage;
import com.sf.tdop.ascs.framework.protocol.InboundMessage;
import com.sf.tdop.ascs.framework.reflect.ReflectionUtils;

@Converter(from = InboundCellStatusChangedMessage.class)
public class CellStatusChangedEventConverter implements EventConverter {
    @Override
    public ChannelEvent convert(InboundMessage in) throws Exception {
        // A fresh event is created on each call, so no state is shared between messages.
        ChannelEvent event = new CellStatusChangedEvent();
        ReflectionUtils.copyProperties(in, event);
        return event;
    }
}
