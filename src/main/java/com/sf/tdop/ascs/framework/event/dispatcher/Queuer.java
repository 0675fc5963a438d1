/*
 * Holds a FIFO of up to 100 messages and a daemon thread, started in the constructor, that takes
 * them one by one and hands each InboundMessage to the dispatcher's dequeue. Producers block in
 * put while the queue is full. close sets the stop flag, then enqueues a plain Object so that a
 * taker blocked in take wakes up and sees the flag; the marker is not an InboundMessage, so it is
 * never dispatched.
 */
package com.sf.tdop.ascs.framework.event.dispatcher;

import com.sf.tdop.ascs.framework.protocol.InboundMessage;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 发信/询问帧排队器
 */
public class Queuer {

    private static final Logger logger = LoggerFactory.getLogger(Queuer.class);

    private static final AtomicInteger COUNTER = new AtomicInteger(0);

    private volatile boolean stopped = false;

    private final String name;

    private BlockingQueue<Object> queue;

    public Queuer(QueueDispatcher dispatcher) {
        // The counter is shared by all instances, giving names queuer-0, queuer-1 and so on, which
        // also name the threads.
        this.name = "queuer-" + COUNTER.getAndIncrement();
        this.queue = new ArrayBlockingQueue<Object>(100);

        Thread taker = new Thread(() -> {
            while (!stopped) {
                Object in = null;
                try {
                    in = queue.take();
                } catch (InterruptedException e) {
                    // After an interrupt, in stays null, nothing is dispatched and the loop
                    // rechecks stopped.
                    logger.warn(e.getMessage(), e);
                }
                if (in != null && in instanceof InboundMessage) {
                    dispatcher.dequeue((InboundMessage) in);
                }
            }
            // Anything still queued after the loop ends is reported, and listed one by one only at
            // debug level.
            if (queue.size() >= 1) {
                logger.warn("{} messages haven't been handled.", queue.size());
                if (logger.isDebugEnabled()) {
                    queue.forEach(element -> logger.debug("+ {}", element));
                }
            }
        }, name);
        taker.setDaemon(true);
        taker.start();
    }

    public void put(InboundMessage in) throws InterruptedException {
        this.queue.put(in);
    }

    public String getName() {
        return name;
    }

    public void close() {
        stopped = true;
        try {
            // This put blocks until the taker frees a slot if the queue is full.
            queue.put(new Object());
        } catch (InterruptedException e) {
            // ignored.
        }
    }
}
