/*
 * Base for handlers of ConnectedEvent; with VoidEventResult as the result type, onEvent0 never
 * sends a reply.
 */
package com.sf.tdop.ascs.framework.event.handler;

import com.sf.tdop.ascs.framework.event.ConnectedEvent;
import com.sf.tdop.ascs.framework.event.result.VoidEventResult;

/**
 * 连接触发事件处理器
 */
public abstract class ConnectedEventHandler extends AbstractChannelEventHandler<ConnectedEvent, VoidEventResult> {

    @Override
    public Class<?> getEventClass() {
        return ConnectedEvent.class;
    }

}
