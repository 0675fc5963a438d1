/*
 * Event with no fields beyond the inherited instruction value.
 */
package com.sf.tdop.ascs.framework.event;

public class AskCheckingEvent extends AbstractChannelEvent {
}
