/*
 * Concrete AbstractEventResult subclass with no members; EventResult.Void holds one shared
 * instance.
 */
package com.sf.tdop.ascs.framework.event.result;

public class VoidEventResult extends AbstractEventResult
{
}
