/*
 * Concrete AbstractEventResult subclass that declares no members of its own.
 */
package com.sf.tdop.ascs.framework.event.result;

public class SimpleEventResult extends AbstractEventResult
{
}
