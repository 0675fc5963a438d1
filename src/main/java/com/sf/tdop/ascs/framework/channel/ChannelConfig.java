package com.sf.tdop.ascs.framework.channel;

/**
 * Channel Config
 */
public interface ChannelConfig {

    /**
     * auto-connect interval seconds
     * 
     * @return auto-connect interval seconds
     */
    int getAutoConnectIntervalSeconds();
}
