/*
 * Base for handlers of DroppedEvent whose SimpleEventResult, when non-null, onEvent0 encodes and
 * sends back.
 */
package com.sf.tdop.ascs.framework.event.handler;

import com.sf.tdop.ascs.framework.event.DroppedEvent;
import com.sf.tdop.ascs.framework.event.result.SimpleEventResult;

/**
 * 掉落事件处理器
 */
public abstract class DroppedEventHandler extends AbstractChannelEventHandler<DroppedEvent, SimpleEventResult> {

    @Override
    public Class<?> getEventClass() {
        return DroppedEvent.class;
    }

}
