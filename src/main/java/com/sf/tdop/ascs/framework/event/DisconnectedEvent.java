/*
 * The immutable counterpart of ConnectedEvent for a link going down. The TCP handler queues it
 * when the channel turns inactive, and the tests also see one after the host is closed.
 */
package com.sf.tdop.ascs.framework.event;

/**
 * The link to the device is down.
 */
public class DisconnectedEvent extends AbstractChannelEvent {

    private String host;

    private int port;

    public DisconnectedEvent(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    @Override
    public String toString() {
        return String.format("HOST = %s, PORT = %s", this.host, this.port);
    }
}
