/*
 * Converts an inbound dropped message into a DroppedEvent via ReflectionUtils.copyProperties. If
 * the copy calls setWaybill with null, the resulting NullPointerException leaves convert.
 */
package com.sf.tdop.ascs.framework.event.converter;

import com.sf.tdop.ascs.framework.annotation.Converter;
import com.sf.tdop.ascs.framework.event.ChannelEvent;
import com.sf.tdop.ascs.framework.event.DroppedEvent;
import com.sf.tdop.ascs.framework.protocol.InboundDroppedMessage;
import com.sf.tdop.ascs.framework.protocol.InboundMessage;
import com.sf.tdop.ascs.framework.reflect.ReflectionUtils;

@Converter(from = InboundDroppedMessage.class)
public class DroppedEventConverter implements EventConverter {
    @Override
    public ChannelEvent convert(InboundMessage in) throws Exception {
        ChannelEvent event = new DroppedEvent();
        ReflectionUtils.copyProperties(in, event);
        return event;
    }
}
