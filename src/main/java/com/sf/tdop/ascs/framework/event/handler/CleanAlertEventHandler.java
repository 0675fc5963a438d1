/*
 * Base for handlers of CleanAlertEvent; with VoidEventResult as the result type, onEvent0 never
 * sends a reply.
 */
package com.sf.tdop.ascs.framework.event.handler;

import com.sf.tdop.ascs.framework.event.CleanAlertEvent;
import com.sf.tdop.ascs.framework.event.result.VoidEventResult;

/**
 * 解除报警处理器
 */
public abstract class CleanAlertEventHandler extends AbstractChannelEventHandler<CleanAlertEvent, VoidEventResult> {

    @Override
    public Class<?> getEventClass() {
        return CleanAlertEvent.class;
    }

}
