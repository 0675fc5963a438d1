/*
 * Maps an inbound ask-checking message to an empty AskCheckingEvent; no message data is read, so
 * the instruction keeps its default of zero.
 */
package com.sf.tdop.ascs.framework.event.converter;

import com.sf.tdop.ascs.framework.annotation.Converter;
import com.sf.tdop.ascs.framework.event.AskCheckingEvent;
import com.sf.tdop.ascs.framework.event.ChannelEvent;
import com.sf.tdop.ascs.framework.protocol.InboundAskCheckingMessage;
import com.sf.tdop.ascs.framework.protocol.InboundMessage;

@Converter(from = InboundAskCheckingMessage.class)
public class AskCheckingEventConverter implements EventConverter {
    @Override
    public ChannelEvent convert(InboundMessage in) {
        // Any other message type gets null back rather than an exception.
        if (!(in instanceof InboundAskCheckingMessage)) {
            return null;
        }
        return new AskCheckingEvent();
    }
}
