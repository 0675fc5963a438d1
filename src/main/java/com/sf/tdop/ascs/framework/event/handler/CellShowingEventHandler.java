/*
 * Base for handlers of CellShowingEvent; because the result type is VoidEventResult, onEvent0
 * never sends any reply.
 */
package com.sf.tdop.ascs.framework.event.handler;

import com.sf.tdop.ascs.framework.event.CellShowingEvent;
import com.sf.tdop.ascs.framework.event.result.VoidEventResult;

/**
 * 显示仓格事件处理器
 */
public abstract class CellShowingEventHandler extends AbstractChannelEventHandler<CellShowingEvent, VoidEventResult> {

    @Override
    public Class<?> getEventClass() {
        return CellShowingEvent.class;
    }

}
