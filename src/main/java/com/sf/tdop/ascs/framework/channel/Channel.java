package com.sf.tdop.ascs.framework.channel;

import com.sf.tdop.ascs.framework.event.ChannelEvent;
import com.sf.tdop.ascs.framework.event.exception.UnsupportedEventException;
import com.sf.tdop.ascs.framework.protocol.OutboundMessage;
import com.sf.tdop.ascs.framework.protocol.ProtocolOption;
import com.sf.tdop.ascs.framework.protocol.exception.UnsupportedProtocolException;

import java.io.IOException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * 自定义通道传输协议
 * <p>用于支持不同协议的封装，支持重连和通信内容传递及关闭的基本功能
 */
public interface Channel {

    /* =================================================
     * identity info
     * ================================================= */

    /**
     * Channel Name
     */
    String getName();

    /* =================================================
     * lifecycle info
     * ================================================= */

    /**
     * Close Channel
     */
    void close();

    /**
     * Is channel closed ?
     */
    boolean isClosed();

    /**
     * Connect the channel
     */
    void connect();

    /* =================================================
     * active or not
     * ================================================= */

    /**
     * 取得连接状态
     */
    boolean isActive();

    /**
     * 获取当前协议
     * 
     * @return ProtocolOption
     */
    ProtocolOption protocol();

    /* =================================================
     * async caller
     * ================================================= */

    /**
     * Caller thread waits until the channel is connected
     * 
     * @return Channel
     * @throws InterruptedException
     */
    Channel sync() throws InterruptedException;

    /**
     * Caller thread waits until the channel is connected, at most the given timeout
     * 
     * @param timeout
     * @param unit
     * @return Channel
     * @throws InterruptedException
     */
    Channel sync(int timeout, TimeUnit unit) throws InterruptedException;

    /* =================================================
     * write message
     * ================================================= */

    /**
     * 发送消息
     * 
     * @param message
     * @throws IOException
     * @return 处理结果
     */
    Future<Void> send(OutboundMessage message) throws IOException;

    /**
     * 发送事件
     * 
     * @param evt
     * @throws IOException
     * @throws UnsupportedProtocolException
     * @throws UnsupportedEventException
     * @return 处理结果
     */
    Future<Void> send(ChannelEvent evt) throws IOException, UnsupportedProtocolException, UnsupportedEventException;

}
