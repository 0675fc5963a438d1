/*
 * Base for handlers of WaybillEvent whose WaybillEventResult, when non-null, onEvent0 encodes and
 * sends back.
 */
package com.sf.tdop.ascs.framework.event.handler;

import com.sf.tdop.ascs.framework.event.WaybillEvent;
import com.sf.tdop.ascs.framework.event.result.WaybillEventResult;

/**
 * 运单事件处理器
 */
public abstract class WaybillEventHandler extends AbstractChannelEventHandler<WaybillEvent, WaybillEventResult> {

    @Override
    public Class<?> getEventClass() {
        return WaybillEvent.class;
    }
}
