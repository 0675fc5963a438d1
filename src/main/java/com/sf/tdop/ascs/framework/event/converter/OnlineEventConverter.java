/*
 * Maps an inbound online message to an OnlineEvent and copies only the vendor value by hand,
 * without any reflective copy.
 */
package com.sf.tdop.ascs.framework.event.converter;

import com.sf.tdop.ascs.framework.annotation.Converter;
import com.sf.tdop.ascs.framework.event.ChannelEvent;
import com.sf.tdop.ascs.framework.event.OnlineEvent;
import com.sf.tdop.ascs.framework.protocol.InboundMessage;
import com.sf.tdop.ascs.framework.protocol.InboundOnlineMessage;

@Converter(from = InboundOnlineMessage.class)
public class OnlineEventConverter implements EventConverter {
    @Override
    public ChannelEvent convert(InboundMessage in) {
        // A message of any other type gets null back, which avoids a ClassCastException from the
        // cast below.
        if(!(in instanceof InboundOnlineMessage)){
            return null;
        }
        InboundOnlineMessage message = (InboundOnlineMessage)in;
        OnlineEvent event = new OnlineEvent();
        event.setVendor(message.getVendor());
        return event;
    }
}
