/*
 * Base for handlers of CellStatusChangedEvent whose SimpleEventResult, when non-null, onEvent0
 * encodes and sends back on the channel.
 */
package com.sf.tdop.ascs.framework.event.handler;

import com.sf.tdop.ascs.framework.event.CellStatusChangedEvent;
import com.sf.tdop.ascs.framework.event.result.SimpleEventResult;

/**
 * 仓格状态变化事件处理器
 */
public abstract class CellStatusChangedEventHandler
        extends AbstractChannelEventHandler<CellStatusChangedEvent, SimpleEventResult> {

    @Override
    public Class<?> getEventClass() {
        return CellStatusChangedEvent.class;
    }

}
