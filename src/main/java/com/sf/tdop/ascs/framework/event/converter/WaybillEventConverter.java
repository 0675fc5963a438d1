/*
 * Converts an inbound waybill message into a WaybillEvent by way of
 * ReflectionUtils.copyProperties.
 */
package com.sf.tdop.ascs.framework.event.converter;

import com.sf.tdop.ascs.framework.annotation.Converter;
import com.sf.tdop.ascs.framework.event.ChannelEvent;
import com.sf.tdop.ascs.framework.event.WaybillEvent;
import com.sf.tdop.ascs.framework.protocol.InboundMessage;
import com.sf.tdop.ascs.framework.protocol.InboundWaybillMessage;
import com.sf.tdop.ascs.framework.reflect.ReflectionUtils;

@Converter(from = InboundWaybillMessage.class)
public class WaybillEventConverter implements EventConverter {
    @Override
    public ChannelEvent convert(InboundMessage in) throws Exception {
        // This is the same event class Waybill90EventConverter produces, so listeners cannot tell
        // the two message kinds apart by event type.
        WaybillEvent event = new WaybillEvent();
        ReflectionUtils.copyProperties(in, event);
        return event;
    }
}
