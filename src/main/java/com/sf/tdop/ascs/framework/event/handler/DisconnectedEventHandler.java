/*
 * Base for handlers of DisconnectedEvent; because the result type is VoidEventResult, onEvent0
 * never sends any reply.
 */
package com.sf.tdop.ascs.framework.event.handler;

import com.sf.tdop.ascs.framework.event.DisconnectedEvent;
import com.sf.tdop.ascs.framework.event.result.VoidEventResult;

/**
 * 断开连接事件处理器
 */
public abstract class DisconnectedEventHandler extends AbstractChannelEventHandler<DisconnectedEvent, VoidEventResult> {

    @Override
    public Class<?> getEventClass() {
        return DisconnectedEvent.class;
    }

}
