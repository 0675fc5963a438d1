/*
 * Base for handlers of AlertingEvent; with VoidEventResult as the result type, onEvent0 never
 * sends a reply.
 */
package com.sf.tdop.ascs.framework.event.handler;

import com.sf.tdop.ascs.framework.event.AlertingEvent;
import com.sf.tdop.ascs.framework.event.result.VoidEventResult;

/**
 * 告警处理器
 */
public abstract class AlertingEventHandler extends AbstractChannelEventHandler<AlertingEvent, VoidEventResult> {

    @Override
    public Class<?> getEventClass() {
        return AlertingEvent.class;
    }

}
