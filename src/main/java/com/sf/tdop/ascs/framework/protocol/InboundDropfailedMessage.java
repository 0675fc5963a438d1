package com.sf.tdop.ascs.framework.protocol;

/**
 * <pre>
 * 推滑道分拣失败
 * </pre>
 */
public interface InboundDropfailedMessage extends InboundMessage
{
}
