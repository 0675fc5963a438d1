/*
 * Builds and drives a single client channel. protocol() and handler() collect an optional protocol
 * option and event handlers into one listener, and connect() passes both with the config to
 * ChannelFactory. The listener is then bound to the new channel, and connecting starts. The
 * protocol and handlers must be set before connect, because the factory takes them at that call.
 * close() acts only on a channel that connect produced.
 */
package com.sf.tdop.ascs.framework;

import com.sf.tdop.ascs.framework.channel.Channel;
import com.sf.tdop.ascs.framework.channel.ChannelConfig;
import com.sf.tdop.ascs.framework.channel.ChannelFactory;
import com.sf.tdop.ascs.framework.event.ChannelEvent;
import com.sf.tdop.ascs.framework.event.ChannelEventListener;
import com.sf.tdop.ascs.framework.event.handler.ChannelEventHandler;
import com.sf.tdop.ascs.framework.exception.UnsupportedException;
import com.sf.tdop.ascs.framework.protocol.ProtocolOption;

/**
 * 启动
 */
public class Bootstrap {

    public Bootstrap() {}

    /* =================================
     * 基本属性
     * ================================= */

    /** 通信协议 */
    private ProtocolOption protocolOption = null;

    /** 通道事件监听器 */
    private ChannelEventListener channelEventListener = new ChannelEventListener();

    /** 通道 */
    private Channel channel;

    /* =================================
     * 功能函数
     * ================================= */

    /**
     * 设置通信通信协议
     * 
     * @param option
     * @return Bootstrap
     */
    public Bootstrap protocol(ProtocolOption option) {
        // Leaving it null, the default, makes the factory negotiate the protocol when the config
        // is TCP.
        this.protocolOption = option;

        return this;
    }

    /**
     * 注册监听器
     * 
     * @param <E>
     * @param handler
     * @return Bootstrap
     */
    public <E extends ChannelEvent> Bootstrap handler(ChannelEventHandler<E> handler) {
        // Returns this, so registration can be chained with protocol() and connect().
        channelEventListener.register(handler);
        return this;
    }

    /**
     * 与服务端进行连接
     * 
     * @param config
     * @return Channel
     * @throws UnsupportedException
     */
    public Channel connect(ChannelConfig config) throws UnsupportedException {
        // Any config other than TCP or serial port fails here. For TCP with no protocol set, this
        // call blocks while negotiating.
        channel = ChannelFactory.create(config, protocolOption, channelEventListener);
        channelEventListener.setChannel(channel);
        channel.connect();

        return channel;
    }

    /**
     * 关闭连接
     */
    public void close() {
        // Before any connect there is no channel, so close does nothing.
        if (channel != null) {
            channel.close();
        }
    }
}
