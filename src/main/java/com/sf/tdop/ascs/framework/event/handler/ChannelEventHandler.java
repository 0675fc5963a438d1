/*
 * Interface that every event handler implements: getEventClass names the event type the handler
 * takes, and onEvent0 is the entry point that handles one event on a channel. The abstract base
 * implements onEvent0 as a fixed sequence, and subclasses supply only onEvent.
 */
package com.sf.tdop.ascs.framework.event.handler;

import com.sf.tdop.ascs.framework.channel.Channel;
import com.sf.tdop.ascs.framework.event.ChannelEvent;
import com.sf.tdop.ascs.framework.event.exception.UnsupportedEventException;
import com.sf.tdop.ascs.framework.protocol.exception.UnsupportedProtocolException;

import java.io.IOException;

/**
 * 帧事件处理器
 *
 * @param <E>
 */
public interface ChannelEventHandler<E extends ChannelEvent> {

    public Class<?> getEventClass();

    /**
     * 触发事件处理，该方法为模板方法，勿扩展。
     * 
     * @param channel
     * @param event
     * @throws IOException
     * @throws UnsupportedProtocolException
     * @throws UnsupportedEventException
     */
    public void onEvent0(Channel channel, E event)
            throws IOException, UnsupportedProtocolException, UnsupportedEventException;
}
