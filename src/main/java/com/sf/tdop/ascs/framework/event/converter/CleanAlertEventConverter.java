/*
 * Creates a CleanAlertEvent for each inbound clean-alert message and passes both objects to
 * ReflectionUtils.copyProperties.
 */
package com.sf.tdop.ascs.framework.event.converter;

import com.sf.tdop.ascs.framework.annotation.Converter;
import com.sf.tdop.ascs.framework.event.ChannelEvent;
import com.sf.tdop.ascs.framework.event.CleanAlertEvent;
import com.sf.tdop.ascs.framework.protocol.InboundCleanAlertMessage;
import com.sf.tdop.ascs.framework.protocol.InboundMessage;
import com.sf.tdop.ascs.framework.reflect.ReflectionUtils;

/**
 * The from interface must be one that the message class implements directly, since lookup checks
 * only directly declared interfaces.
 */
@Converter(from = InboundCleanAlertMessage.class)
public class CleanAlertEventConverter implements EventConverter {
    @Override
    public ChannelEvent convert(InboundMessage in) throws Exception {
        ChannelEvent event = new CleanAlertEvent();
        ReflectionUtils.copyProperties(in, event);
        return event;
    }
}
