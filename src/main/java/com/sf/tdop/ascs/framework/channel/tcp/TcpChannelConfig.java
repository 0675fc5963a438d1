/*
 * A plain mutable holder for the device's TCP endpoint and the reconnect delay in seconds. Nothing
 * is validated, so an unset host stays null and an unset port or interval stays 0.
 */
package com.sf.tdop.ascs.framework.channel.tcp;

import com.sf.tdop.ascs.framework.channel.ChannelConfig;

/**
 * Where the device listens, and how long to wait before each reconnect.
 */
public class TcpChannelConfig implements ChannelConfig {
	private String host;
	private int port;
	private int autoConnectIntervalSeconds;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	@Override
	public int getAutoConnectIntervalSeconds() {
		return autoConnectIntervalSeconds;
	}

	public void setAutoConnectIntervalSeconds(int autoConnectIntervalSeconds) {
		this.autoConnectIntervalSeconds = autoConnectIntervalSeconds;
	}
}
