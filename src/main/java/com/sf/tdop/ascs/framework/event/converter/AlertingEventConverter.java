/*
 * Turns an inbound alerting message into a new AlertingEvent by passing both objects to
 * ReflectionUtils.copyProperties.
 */
package com.sf.tdop.ascs.framework.event.converter;

import com.sf.tdop.ascs.framework.annotation.Converter;
import com.sf.tdop.ascs.framework.event.AlertingEvent;
import com.sf.tdop.ascs.framework.event.ChannelEvent;
import com.sf.tdop.ascs.framework.protocol.InboundAlertingMessage;
import com.sf.tdop.ascs.framework.protocol.InboundMessage;
import com.sf.tdop.ascs.framework.reflect.ReflectionUtils;

/**
 * DefaultEventConverter registers this class under the from type, matching it against interfaces
 * the message class declares directly.
 */
@Converter(from = InboundAlertingMessage.class)
public class AlertingEventConverter implements EventConverter {
    @Override
    public ChannelEvent convert(InboundMessage in) throws Exception {
        ChannelEvent event = new AlertingEvent();
        ReflectionUtils.copyProperties(in, event);
        return event;
    }
}
