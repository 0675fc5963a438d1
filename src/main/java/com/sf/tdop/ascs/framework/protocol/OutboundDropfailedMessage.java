package com.sf.tdop.ascs.framework.protocol;

/**
 * <pre>
 * 系统程序请求：
 * 推滑道分拣失败
 * </pre>
 */
public interface OutboundDropfailedMessage extends OutboundMessage
{
}
