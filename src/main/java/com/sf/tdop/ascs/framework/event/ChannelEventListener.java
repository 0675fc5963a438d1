/*
 * Dispatches each event to the one handler registered for its exact runtime class, and passes
 * along whatever channel is set on this listener at that moment.
 */
package com.sf.tdop.ascs.framework.event;

import com.sf.tdop.ascs.framework.channel.Channel;
import com.sf.tdop.ascs.framework.event.handler.ChannelEventHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChannelEventListener {
    private final static Logger logger = LoggerFactory.getLogger(ChannelEventListener.class);
    private Channel channel;
    /**
     * Keyed by the class each handler returns from getEventClass, with one handler per key.
     */
    private Map<Class<?>, Object> handlers = new ConcurrentHashMap<>();

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public <E extends ChannelEvent> void register(ChannelEventHandler<E> handler) {
        // A second handler for the same event class replaces the first one.
        this.handlers.put(handler.getEventClass(), handler);
        logger.debug("Added event handler {} -> {}", handler.getEventClass(), handler.getClass());
    }

    public <E extends ChannelEvent> void process(E event) {
        if (event == null)
            return;
        Class<?> clazz = event.getClass();
        // Lookup uses the exact class, so a subclass event with no handler of its own goes to the
        // warning branch.
        if (this.handlers.containsKey(clazz)) {
            try {
                ((ChannelEventHandler<E>) this.handlers.get(clazz)).onEvent0(this.channel, event);
            } catch (Exception e) {
                // Handler exceptions are logged and swallowed, so a failing handler never reaches
                // the caller of process.
                logger.error(e.getMessage(), e);
            }
        } else {
            logger.warn("Not found handler for processing event {}.", event.getClass());
        }
    }
}
