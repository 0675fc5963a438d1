/*
 * Routes inbound messages to one listener along three paths: waybill messages run on a shared
 * cached thread pool, messages that carry a cell are queued in a per-cell Queuer whose single
 * thread handles them one at a time in arrival order, and any other message is handled on the
 * caller's thread. Every path ends in dequeue, which converts the message to an event and passes
 * it to the listener. Queuers are created on first use of a cell number and kept in a concurrent
 * map, and close stops each of them.
 */
package com.sf.tdop.ascs.framework.event.dispatcher;

import com.sf.tdop.ascs.framework.event.ChannelEvent;
import com.sf.tdop.ascs.framework.event.ChannelEventListener;
import com.sf.tdop.ascs.framework.event.converter.DefaultEventConverter;
import com.sf.tdop.ascs.framework.protocol.InboundCellableMessage;
import com.sf.tdop.ascs.framework.protocol.InboundMessage;
import com.sf.tdop.ascs.framework.protocol.InboundWaybillMessage;

import io.netty.util.concurrent.DefaultThreadFactory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 消息/事件分发器
 */
public class ChannelEventDispatcher implements QueueDispatcher {

    private static final Logger logger = LoggerFactory.getLogger(ChannelEventDispatcher.class);

    private DefaultEventConverter eventConverter;

    private ChannelEventListener channelEventListener;

    private Map<Integer, Queuer> queues = new ConcurrentHashMap<Integer, Queuer>();

    /**
     * Threads are created as waybill tasks need them, named with the "sort" prefix by the Netty
     * factory.
     */
    private ExecutorService executor = Executors.newCachedThreadPool(new DefaultThreadFactory("sort"));

    public ChannelEventDispatcher(ChannelEventListener channelEventListener) {
        this.channelEventListener = channelEventListener;
        this.eventConverter = new DefaultEventConverter();
    }

    @Override
    public void put(int cell, InboundMessage in) throws InterruptedException {
        // The queue of a new cell is made in one atomic step, so two callers share it.
        Queuer cellQueuer = queues.computeIfAbsent(cell, key -> {
            // The queuer gets this dispatcher so that its own thread calls back dequeue for each
            // message taken.
            Queuer queuer = new Queuer(this);
            logger.info("{} mapped to cell {}.", queuer.getName(), cell);
            return queuer;
        });
        // Blocks the caller while this cell's queue already holds 100 messages.
        cellQueuer.put(in);
    }

    @Override
    public void put(InboundMessage in) throws InterruptedException {
        // The checks run in this order, so a message that is both a waybill and cellable goes to
        // the thread pool, not to a cell queue.
        if (in instanceof InboundWaybillMessage) {
            executor.execute(() -> {
                this.dequeue(in);
            });
        } else if (in instanceof InboundCellableMessage) {
            InboundCellableMessage cellableIn = (InboundCellableMessage) in;
            this.put(cellableIn.getCell(), in);
        } else {
            this.dequeue(in);
        }
    }

    @Override
    public void put(ChannelEvent in) {
        // Events that are already built skip conversion and reach the listener directly on the
        // caller's thread.
        channelEventListener.process(in);
    }

    @Override
    public void dequeue(InboundMessage in) {
        // Catching everything keeps one bad message from ending a queuer's thread or a pool task;
        // the failure is only logged.
        try {
            ChannelEvent event = eventConverter.convert(in);
            channelEventListener.process(event);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }

    @Override
    public void close() {
        // Each queuer is stopped by a wake-up marker; messages still queued behind it are logged,
        // not handled.
        for (Queuer queue : queues.values()) {
            queue.close();
        }
    }
}
