/*
 * Base for handlers of InformationEvent whose InformationEventResult, when non-null, onEvent0
 * encodes and sends back on the channel.
 */
package com.sf.tdop.ascs.framework.event.handler;

import com.sf.tdop.ascs.framework.event.InformationEvent;
import com.sf.tdop.ascs.framework.event.result.InformationEventResult;

/**
 * 信息事件处理器
 */
public abstract class InformationEventHandler
        extends AbstractChannelEventHandler<InformationEvent, InformationEventResult> {

    @Override
    public Class<?> getEventClass() {
        return InformationEvent.class;
    }
}
