package com.sf.tdop.ascs.framework.protocol;

/**
 * <pre>
 * 推消除警报
 * </pre>
 */
public interface InboundCleanAlertMessage extends InboundMessage
{
}
