/*
 * Maps channel events, and the results produced for them, to outbound 2.x messages.
 * encode(EventResult) first checks for the two result types that carry their own data, waybill and
 * information. Any other result falls back to encode(ChannelEvent) on its source event. That
 * method tests the event against nine types in order and calls a private overload that builds the
 * message; some of these copy the event's sequence into the reply's request sequence. Inputs
 * matching no type end in UnsupportedEventException.
 */
package com.sf.tdop.ascs.framework.protocol._2_x.codec;

import com.sf.tdop.ascs.framework.event.AlertingEvent;
import com.sf.tdop.ascs.framework.event.AskCheckingEvent;
import com.sf.tdop.ascs.framework.event.CellShowingEvent;
import com.sf.tdop.ascs.framework.event.CellStatusChangedEvent;
import com.sf.tdop.ascs.framework.event.ChannelEvent;
import com.sf.tdop.ascs.framework.event.CleanAlertEvent;
import com.sf.tdop.ascs.framework.event.DroppedEvent;
import com.sf.tdop.ascs.framework.event.OnlineEvent;
import com.sf.tdop.ascs.framework.event.PackagingEvent;
import com.sf.tdop.ascs.framework.event.SelfCheckingEvent;
import com.sf.tdop.ascs.framework.event.WaybillEvent;
import com.sf.tdop.ascs.framework.event.exception.UnsupportedEventException;
import com.sf.tdop.ascs.framework.event.result.EventResult;
import com.sf.tdop.ascs.framework.event.result.InformationEventResult;
import com.sf.tdop.ascs.framework.event.result.WaybillEventResult;
import com.sf.tdop.ascs.framework.protocol.OutboundMessage;
import com.sf.tdop.ascs.framework.protocol._2_x.Instruction;
import com.sf.tdop.ascs.framework.protocol._2_x.OutboundAlertingMessageImpl;
import com.sf.tdop.ascs.framework.protocol._2_x.OutboundAskCheckingMessageImpl;
import com.sf.tdop.ascs.framework.protocol._2_x.OutboundCellShowingMessageImpl;
import com.sf.tdop.ascs.framework.protocol._2_x.OutboundCellStatusChangedMessageImpl;
import com.sf.tdop.ascs.framework.protocol._2_x.OutboundCleanAlertMessageImpl;
import com.sf.tdop.ascs.framework.protocol._2_x.OutboundDroppedMessageImpl;
import com.sf.tdop.ascs.framework.protocol._2_x.OutboundInformationMessageImpl;
import com.sf.tdop.ascs.framework.protocol._2_x.OutboundOnlineMessageImpl;
import com.sf.tdop.ascs.framework.protocol._2_x.OutboundPackagingMessageImpl;
import com.sf.tdop.ascs.framework.protocol._2_x.OutboundSelfCheckingMessageImpl;
import com.sf.tdop.ascs.framework.protocol._2_x.OutboundWaybill90MessageImpl;
import com.sf.tdop.ascs.framework.protocol._2_x.OutboundWaybillMessageImpl;
import com.sf.tdop.ascs.framework.protocol.codec.ProtocolEncoder;

public class Protocol2xEncoder implements ProtocolEncoder {


    @Override
    public OutboundMessage encode(EventResult result) throws UnsupportedEventException {
        // The result must not be null, because getSource is called on it before any type check.
        final ChannelEvent event = result.getSource();

        // Result types are checked before the event, so a waybill or information result is encoded
        // from its own data rather than from the source event.
        if (result instanceof WaybillEventResult) {
            return encode((WaybillEventResult) result);
        } else if (result instanceof InformationEventResult) {
           return encode((InformationEventResult) result);
        }

        // Fail to encode the result, delegate to #encode(ChannelEvent)
        try {
            // Any other result is encoded from its source event alone, and the result's own data
            // is not used.
            return encode(event);
        } catch (UnsupportedEventException e) {
            // Rethrown with a message naming both the event class and the result class, each shown
            // as null when absent.
            throw new UnsupportedEventException(String.format(
                    "Unsupported event %s and event result %s", event == null ? null : event.getClass(),
                    result == null ? null : result.getClass()));
        }
    }

    @Override
    public OutboundMessage encode(ChannelEvent event) throws UnsupportedEventException {
        // WaybillEvent is not in this chain, so a waybill reply is built only from a
        // WaybillEventResult. A null event fails every instanceof test and reaches the throw
        // below.
        if (event instanceof OnlineEvent) {
            return encode((OnlineEvent) event);
        } else if (event instanceof SelfCheckingEvent) {
            return encode((SelfCheckingEvent) event);
        } else if (event instanceof DroppedEvent) {
            return encode((DroppedEvent) event);
        } else if (event instanceof PackagingEvent) {
            return encode((PackagingEvent) event);

        } else if (event instanceof CellStatusChangedEvent) {
            return encode((CellStatusChangedEvent) event);
        } else if (event instanceof AskCheckingEvent) {
            return encode((AskCheckingEvent) event);
        } else if (event instanceof CellShowingEvent) {
            return encode((CellShowingEvent) event);
        } else if (event instanceof AlertingEvent) {
            return encode((AlertingEvent) event);
        } else if (event instanceof CleanAlertEvent) {
            return encode((CleanAlertEvent) event);
        }

        // Fail to encode the result, throw UnsupportedEventException
        throw new UnsupportedEventException(String.format("Unsupported event %s",
                event == null ? null : event.getClass()));
    }

    // <editor-fold defaultstate="collapsed" desc="ChannelEvent encode methods">
    private OutboundMessage encode(OnlineEvent event) {
        // Online and ask-checking messages take no fields from the event.
        return new OutboundOnlineMessageImpl();
    }

    private OutboundMessage encode(AskCheckingEvent event) {
        return new OutboundAskCheckingMessageImpl();
    }

    private OutboundMessage encode(SelfCheckingEvent event) {
        // Only the event's sequence is carried, as the reply's request sequence.
        OutboundSelfCheckingMessageImpl out = new OutboundSelfCheckingMessageImpl();
        out.setRequestSequence(event.getSequence());
        return out;
    }

    private OutboundMessage encode(WaybillEventResult result) {
        // The cast requires the result's source to be a WaybillEvent; any other source throws
        // ClassCastException.
        WaybillEvent source = (WaybillEvent) result.getSource();

        OutboundWaybillMessageImpl out;

        // The source's instruction picks the subclass: INS_WAYBILL90 gives
        // OutboundWaybill90MessageImpl, and anything else gives the plain waybill message. Both
        // share one payload layout.
        if (source.getInstruction() == Instruction.INS_WAYBILL90) {
            out = new OutboundWaybill90MessageImpl();
        } else {
            out = new OutboundWaybillMessageImpl();
        }

        out.setRequestSequence(source.getSequence());
        // Nothing is checked here; empty cells only fail later, when bytes() throws
        // IllegalProtocolFormatException.
        out.setCells(result.getCells());
        out.setWaybill(result.getWaybill());

        return out;
    }

    /**
     * Dropped, packaging and cell-status replies each carry just the request sequence.
     */
    private OutboundMessage encode(DroppedEvent event) {
        OutboundDroppedMessageImpl out = new OutboundDroppedMessageImpl();
        out.setRequestSequence(event.getSequence());
        return out;
    }

    private OutboundMessage encode(PackagingEvent event) {
        OutboundPackagingMessageImpl out = new OutboundPackagingMessageImpl();
        out.setRequestSequence(event.getSequence());
        return out;
    }

    private OutboundMessage encode(CellStatusChangedEvent event) {
        OutboundCellStatusChangedMessageImpl out = new OutboundCellStatusChangedMessageImpl();
        out.setRequestSequence(event.getSequence());
        return out;
    }
    
    /**
     * Cell-showing and alerting messages copy display fields from the event and set no request
     * sequence.
     */
    private OutboundMessage encode(CellShowingEvent event) {
        OutboundCellShowingMessageImpl out = new OutboundCellShowingMessageImpl();
        out.setCell(event.getCell());
        out.setContent(event.getContent());
        return out;
    }

    private OutboundMessage encode(AlertingEvent event) {
        OutboundAlertingMessageImpl out = new OutboundAlertingMessageImpl();
        out.setCell(event.getCell());
        out.setType(event.getType());
        out.setLight(event.getLight());
        out.setVoice(event.getVoice());
        out.setShow(event.getShow());
        out.setContent(event.getContent());
        return out;
    }

    /**
     * Only the cell is passed on; OutboundCleanAlertMessageImpl writes it as two bytes.
     */
    private OutboundMessage encode(CleanAlertEvent event) {
        OutboundCleanAlertMessageImpl out = new OutboundCleanAlertMessageImpl();
        out.setCell(event.getCell());
        return out;
    }
    // </editor-fold>


    private OutboundMessage encode(InformationEventResult result) {
        // Only the compatibility flag is taken from the result, and no request sequence is set.
        OutboundInformationMessageImpl out = new OutboundInformationMessageImpl();
        out.setCompatible(result.isCompatible());
        return out;
    }
}
