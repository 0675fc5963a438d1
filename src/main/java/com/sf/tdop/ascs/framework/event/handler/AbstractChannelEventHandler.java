/*
 * Template for event handlers: onEvent0 calls the subclass's onEvent, and if the result is neither
 * null nor a VoidEventResult, it links the result to its event, encodes it with the encoder made
 * for the channel's protocol and sends it back on the same channel. Handlers typed with
 * VoidEventResult therefore never reply. The time from start to send is logged at debug level, and
 * only for waybill replies.
 */
package com.sf.tdop.ascs.framework.event.handler;

import com.sf.tdop.ascs.framework.channel.Channel;
import com.sf.tdop.ascs.framework.event.ChannelEvent;
import com.sf.tdop.ascs.framework.event.OnlineEvent;
import com.sf.tdop.ascs.framework.event.exception.UnsupportedEventException;
import com.sf.tdop.ascs.framework.event.result.EventResult;
import com.sf.tdop.ascs.framework.event.result.VoidEventResult;
import com.sf.tdop.ascs.framework.protocol.OutboundMessage;
import com.sf.tdop.ascs.framework.protocol.OutboundWaybillMessage;
import com.sf.tdop.ascs.framework.protocol.codec.ProtocolEncodeFactory;
import com.sf.tdop.ascs.framework.protocol.codec.ProtocolEncoder;
import com.sf.tdop.ascs.framework.protocol.exception.UnsupportedProtocolException;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 帧事件处理器
 */
public abstract class AbstractChannelEventHandler<E extends ChannelEvent, T extends EventResult>
        implements ChannelEventHandler<E> {
    
    private static final Logger logger = LoggerFactory.getLogger(AbstractChannelEventHandler.class);

    /**
     * 触发事件处理
     * 
     * @param channel
     * @param event
     * @throws IOException
     *             网络异常时触发
     * @throws UnsupportedProtocolException
     *             不能识别的协议
     * @throws UnsupportedEventException
     *             未支持的事件
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onEvent0(Channel channel, E event)
            throws IOException, UnsupportedProtocolException, UnsupportedEventException {
        // Taken before onEvent, so the logged time covers handling, encoding and sending.
        long begin = System.currentTimeMillis();
        EventResult result = this.onEvent(channel, event);

        if (result != null && !(result instanceof VoidEventResult)) {
            // The source is set before encoding, so the result carries its event when the encoder
            // reads it.
            result.setSource(event);
            // A new encoder is looked up on every call from the channel's protocol.
            ProtocolEncoder protocolEncoder = ProtocolEncodeFactory.create(channel.protocol());
            OutboundMessage out = protocolEncoder.encode(result);
            channel.send(out);
            if (logger.isDebugEnabled()) {
                if (out instanceof OutboundWaybillMessage) {
                    logger.debug("Spent time: SEQ = {}, {}ms", ((OutboundWaybillMessage) out).getSequence(),
                            System.currentTimeMillis() - begin);
                }
            }
        } else {
            // Online events are left out of this debug message.
            if (logger.isDebugEnabled() && !(event instanceof OnlineEvent)) {
                logger.debug("Event result is null or void on {}, ignored.", event.getClass());
            }
        }
    }

    /**
     * 事件处理
     * 
     * @param channel
     * @param event
     * @return 事件结果
     */
    public abstract T onEvent(Channel channel, E event);
}
