/*
 * Read-only inbound information reply carrying a cell quantity and two version strings.
 */
package com.sf.tdop.ascs.framework.protocol;

/**
 * <pre>
 * 外设应答：
 * 推送AGV的基本信息
 * </pre>
 */
public interface InboundInformationMessage extends InboundMessage
{
	public int getCellQuantity();

	public String getWcsVersion();

	public String getProtocolVersion();
}
