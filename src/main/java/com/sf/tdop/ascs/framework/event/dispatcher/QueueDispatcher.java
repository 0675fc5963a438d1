/*
 * Contract for accepting inbound messages, with or without a cell number, or prebuilt events; for
 * handling one message through dequeue; and for closing the queues.
 */
package com.sf.tdop.ascs.framework.event.dispatcher;

import com.sf.tdop.ascs.framework.event.ChannelEvent;
import com.sf.tdop.ascs.framework.protocol.InboundMessage;

/**
 * 队列分发器
 */
public interface QueueDispatcher {
    void put(int cell, InboundMessage in) throws InterruptedException;

    void put(InboundMessage in) throws InterruptedException;

    void put(ChannelEvent in);

    void dequeue(InboundMessage in);

    void close();
}
