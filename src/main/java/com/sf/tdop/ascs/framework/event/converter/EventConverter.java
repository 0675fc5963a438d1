/*
 * Turns one inbound message into a channel event; implementations may throw or return null.
 */
package com.sf.tdop.ascs.framework.event.converter;

import com.sf.tdop.ascs.framework.event.ChannelEvent;
import com.sf.tdop.ascs.framework.protocol.InboundMessage;

public interface EventConverter {
    ChannelEvent convert(InboundMessage in) throws Exception;
}
