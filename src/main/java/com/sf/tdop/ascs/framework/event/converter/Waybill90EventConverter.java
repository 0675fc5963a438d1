/*
 * Handles the InboundWaybill90Message type but yields the same WaybillEvent type as
 * WaybillEventConverter, so a single WaybillEvent handler in ChannelEventListener receives both
 * message kinds.
 */
package com.sf.tdop.ascs.framework.event.converter;

import com.sf.tdop.ascs.framework.annotation.Converter;
import com.sf.tdop.ascs.framework.event.ChannelEvent;
import com.sf.tdop.ascs.framework.event.WaybillEvent;
import com.sf.tdop.ascs.framework.protocol.InboundMessage;
import com.sf.tdop.ascs.framework.protocol.InboundWaybill90Message;
import com.sf.tdop.ascs.framework.reflect.ReflectionUtils;

@Converter(from = InboundWaybill90Message.class)
public class Waybill90EventConverter implements EventConverter {
    @Override
    public ChannelEvent convert(InboundMessage in) throws Exception {
        ChannelEvent event = new WaybillEvent();
        // Exceptions from the copy propagate to the caller.
        ReflectionUtils.copyProperties(in, event);
        return event;
    }
}
