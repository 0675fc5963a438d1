/*
 * Turns event results and channel events into outbound 1.x messages. encode(EventResult) sends a
 * WaybillEventResult to its own builder, because that reply takes its cell and waybill from the
 * result; every other result is encoded from its source event. encode(ChannelEvent) picks a
 * builder with instanceof on the event type and throws UnsupportedEventException for anything
 * else, including null. Each builder creates a new message and copies event fields through
 * setters; layout and validation happen later, when bytes() is called on that message.
 */
package com.sf.tdop.ascs.framework.protocol._1_x.codec;

import com.sf.tdop.ascs.framework.event.AskCheckingEvent;
import com.sf.tdop.ascs.framework.event.CellShowingEvent;
import com.sf.tdop.ascs.framework.event.CellStatusChangedEvent;
import com.sf.tdop.ascs.framework.event.ChannelEvent;
import com.sf.tdop.ascs.framework.event.DroppedEvent;
import com.sf.tdop.ascs.framework.event.FaultWarningEvent;
import com.sf.tdop.ascs.framework.event.OnlineEvent;
import com.sf.tdop.ascs.framework.event.PackagingEvent;
import com.sf.tdop.ascs.framework.event.SelfCheckingEvent;
import com.sf.tdop.ascs.framework.event.WaybillEvent;
import com.sf.tdop.ascs.framework.event.exception.UnsupportedEventException;
import com.sf.tdop.ascs.framework.event.result.EventResult;
import com.sf.tdop.ascs.framework.event.result.WaybillEventResult;
import com.sf.tdop.ascs.framework.protocol.OutboundMessage;
import com.sf.tdop.ascs.framework.protocol._1_x.AbstractMessage;
import com.sf.tdop.ascs.framework.protocol._1_x.OutboundAskCheckingMessageImpl;
import com.sf.tdop.ascs.framework.protocol._1_x.OutboundCellShowingMessageImpl;
import com.sf.tdop.ascs.framework.protocol._1_x.OutboundCellStatusChangedMessageImpl;
import com.sf.tdop.ascs.framework.protocol._1_x.OutboundDroppedMessageImpl;
import com.sf.tdop.ascs.framework.protocol._1_x.OutboundFaultWarningMessageImpl;
import com.sf.tdop.ascs.framework.protocol._1_x.OutboundOnlineMessageImpl;
import com.sf.tdop.ascs.framework.protocol._1_x.OutboundPackagingMessageImpl;
import com.sf.tdop.ascs.framework.protocol._1_x.OutboundSelfCheckingMessageImpl;
import com.sf.tdop.ascs.framework.protocol._1_x.OutboundWaybillMessageImpl;
import com.sf.tdop.ascs.framework.protocol.codec.ProtocolEncoder;

import org.apache.commons.lang3.StringUtils;

/**
 * @see ProtocolEncoder
 */
public class Protocol1xEncoder implements ProtocolEncoder {

	/**
	 * Position written into packaging and cell-status messages; the comments at its uses read 1 as
	 * cell full.
	 */
	private static final int POSITION = 1;

	@Override
	public OutboundMessage encode(EventResult result) throws UnsupportedEventException {

		// The source is read first so it can be named in the rethrown exception below.
		ChannelEvent source = result.getSource();

		// This check must come before the normal path, since a waybill reply needs fields from the
		// result, not only from its event.
		if (result instanceof WaybillEventResult) { // Special Event
			return encode((WaybillEventResult) result);
		}

		try {
			return encode(source); // Normal Event
		} catch (UnsupportedEventException e) {
			// The exception is rethrown with the result's class as well, so the message shows
			// which result type had no builder.
			throw new UnsupportedEventException(
					String.format("Unsupported event %s and event result %s", source == null ? null : source.getClass(),
							result == null ? null : result.getClass()));
		}
	}

	/**
	 * Normal Encoding.
	 */
	@Override
	public OutboundMessage encode(ChannelEvent event) throws UnsupportedEventException {

		if (event instanceof OnlineEvent) { // 出站: 长连接检测
			return encode((OnlineEvent) event);
		} else if (event instanceof SelfCheckingEvent) { // 出站: 请求开机自检 (用返回值是否为true表示是否完成自检)
			return encode((SelfCheckingEvent) event);
		} else if (event instanceof DroppedEvent) { // 出站: 落格信息
			return encode((DroppedEvent) event);
		} else if (event instanceof PackagingEvent) { // 出站: 封包信号
			return encode((PackagingEvent) event);
		} else if (event instanceof CellStatusChangedEvent) { // 出站: 落格口状态
			return encode((CellStatusChangedEvent) event);
		} else if (event instanceof CellShowingEvent) { // 出站: 落格口显示
			return encode((CellShowingEvent) event);
		} else if (event instanceof AskCheckingEvent) { // 出站: 请求查询设备状态
			return encode((AskCheckingEvent) event);
		} else if (event instanceof FaultWarningEvent) { // 出站: 异常通知
			return encode((FaultWarningEvent) event);
		}

		// A null event fails every instanceof test and ends here, so the message prints null.
		throw new UnsupportedEventException(String.format("Unsupported event %s", event == null ? null : event.getClass()));
	}

	private OutboundMessage encode(OnlineEvent event) {

		// No event data is copied; the message has only its instruction.
		return new OutboundOnlineMessageImpl();
	}

	private OutboundMessage encode(SelfCheckingEvent event) {

		final OutboundSelfCheckingMessageImpl out = new OutboundSelfCheckingMessageImpl();
		// The payload of a self-check message is built inside setSuccessed, so this call is what
		// fills it.
		out.setSuccessed(event.isSuccessed());

		return out;
	}

	/**
	 * Special Event
	 */
	private OutboundMessage encode(WaybillEventResult result) {

		// A WaybillEventResult's source must be a WaybillEvent, or this cast throws
		// ClassCastException.
		final WaybillEvent source = (WaybillEvent) result.getSource();

		final OutboundWaybillMessageImpl out = new OutboundWaybillMessageImpl();
		out.setCar(source.getCar());
		// Sequence is a long here, but only its low 16 bits reach the wire in bytes().
		out.setSequence(source.getSequence());
		// The cell comes from the result rather than the event, so the result decides where the
		// item is sent.
		out.setCell(result.getCell());

		// A blank result waybill is swapped for AbstractMessage.EMPTY_WAYBILL before it reaches
		// the message.
		if (StringUtils.isBlank(result.getWaybill())) {
			out.setWaybill(AbstractMessage.EMPTY_WAYBILL);
		} else {
			out.setWaybill(result.getWaybill());

		}

		return out;
	}

	private OutboundMessage encode(DroppedEvent event) {

		final OutboundDroppedMessageImpl out = new OutboundDroppedMessageImpl();
		out.setCell(event.getCell());
		out.setError(event.getError());
		out.setTag(event.getTag());
		// The waybill is passed as is; if it is blank, bytes() on the message throws.
		out.setWaybill(event.getWaybill());

		return out;
	}

	private OutboundMessage encode(PackagingEvent event) {

		final OutboundPackagingMessageImpl out = new OutboundPackagingMessageImpl();
		out.setCell(event.getCell());
		// Every packaging message gets POSITION whatever the event holds.
		out.setPosition(POSITION); // 1: cell full

		return out;
	}

	private OutboundMessage encode(CellStatusChangedEvent event) {

		final OutboundCellStatusChangedMessageImpl out = new OutboundCellStatusChangedMessageImpl();

		out.setCell(event.getCell());
		// The cell-status message also gets the fixed POSITION; only the cell and tag come from
		// the event.
		out.setPosition(POSITION); // 1: cell full
		out.setTag(event.getTag());

		return out;
	}

	private OutboundMessage encode(CellShowingEvent event) {

		final OutboundCellShowingMessageImpl out = new OutboundCellShowingMessageImpl();

		out.setCell(event.getCell());
		out.setContent(event.getContent());

		return out;
	}

	private OutboundMessage encode(AskCheckingEvent event) {
		// No event fields are copied; the message carries only its instruction.
		return new OutboundAskCheckingMessageImpl();
	}

	private OutboundMessage encode(FaultWarningEvent event) {
		// The fault-warning message already holds its one-byte payload from its constructor, so
		// nothing is copied.
		return new OutboundFaultWarningMessageImpl();
	}

}
