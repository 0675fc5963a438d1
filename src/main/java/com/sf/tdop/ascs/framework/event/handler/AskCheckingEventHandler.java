/*
 * Base for handlers of AskCheckingEvent; because the result type is VoidEventResult, onEvent0
 * never sends any reply.
 */
package com.sf.tdop.ascs.framework.event.handler;

import com.sf.tdop.ascs.framework.event.AskCheckingEvent;
import com.sf.tdop.ascs.framework.event.result.VoidEventResult;

/**
 * 清点询问事件处理器
 */
public abstract class AskCheckingEventHandler extends AbstractChannelEventHandler<AskCheckingEvent, VoidEventResult> {

    @Override
    public Class<?> getEventClass() {
        return AskCheckingEvent.class;
    }

}
