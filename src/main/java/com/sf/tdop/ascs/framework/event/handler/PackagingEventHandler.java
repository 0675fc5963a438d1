/*
 * Base for handlers of PackagingEvent whose SimpleEventResult, when non-null, onEvent0 encodes and
 * sends back.
 */
package com.sf.tdop.ascs.framework.event.handler;

import com.sf.tdop.ascs.framework.event.PackagingEvent;
import com.sf.tdop.ascs.framework.event.result.SimpleEventResult;

/**
 * 满箱事件处理器
 */
public abstract class PackagingEventHandler extends AbstractChannelEventHandler<PackagingEvent, SimpleEventResult> {

    @Override
    public Class<?> getEventClass() {
        return PackagingEvent.class;
    }

}
