package com.sf.tdop.ascs.framework.protocol.codec;

import com.sf.tdop.ascs.framework.event.ChannelEvent;
import com.sf.tdop.ascs.framework.event.exception.UnsupportedEventException;
import com.sf.tdop.ascs.framework.event.result.EventResult;
import com.sf.tdop.ascs.framework.protocol.OutboundMessage;

/**
 * ASCS Protocol Encoder
 * <p>Single Instance</p>
 *
 */
public interface ProtocolEncoder {
    /**
     * Returns the outbound message encoded from the response event result.
     *
     * @param eventResult the response event result
     * @return {@link OutboundMessage}
     * @throws UnsupportedEventException if the event result cannot be encoded
     */
    OutboundMessage encode(EventResult eventResult) throws UnsupportedEventException;

    /**
     * Returns the outbound message encoded from the active-send event.
     *
     * @param event active-send event
     * @return {@link OutboundMessage}
     * @throws UnsupportedEventException if the event cannot be encoded
     */
    OutboundMessage encode(ChannelEvent event) throws UnsupportedEventException;
}
