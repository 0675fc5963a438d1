/*
 * Base for handlers of FaultWarningEvent whose SimpleEventResult, when non-null, onEvent0 encodes
 * and sends back.
 */
package com.sf.tdop.ascs.framework.event.handler;

import com.sf.tdop.ascs.framework.event.FaultWarningEvent;
import com.sf.tdop.ascs.framework.event.result.SimpleEventResult;

/**
 * 故障预警事件处理器
 */
public abstract class FaultWarningEventHandler
        extends AbstractChannelEventHandler<FaultWarningEvent, SimpleEventResult> {

    @Override
    public Class<?> getEventClass() {
        return FaultWarningEvent.class;
    }

}
