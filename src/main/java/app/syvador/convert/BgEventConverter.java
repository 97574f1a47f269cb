/*
 * Builds a BgEvent from a generic history Event, but only for the BLOOD_GLUCOSE type. Because
 * recordClass is the shared Event class, the base apply's class check passes for any Event. This
 * type check is what rejects meals, boluses and other kinds.
 */
package app.syvador.convert;

import com.pririrex.minimed.bl.dataprovider.model.event.BgEventParam;
import com.pririrex.minimed.bl.dataprovider.model.event.Event;
import com.pririrex.minimed.data.syvador.model.BgEvent;
import com.pririrex.minimed.data.syvador.model.EventType;
import com.pririrex.minimed.data.utilities.parsing.DateTimeUtils;

/**
 * Converts a history model's BG reading event into a SyvaDor BgEvent.
 */
public final class BgEventConverter extends HistoryEventConverter<Event, BgEvent> {

    @Override
    protected Class<Event> recordClass() {
        return Event.class;
    }

    @Override
    protected BgEvent createEvent(Event historyEvent) {
        Event.EventType historyEventType = historyEvent.type;

        if (historyEventType == Event.EventType.BLOOD_GLUCOSE) {
            // The extras are read as BgEventParam only after the type check, since other event
            // types are read here with other parameter classes.
            BgEventParam bgEventParam = historyEvent.getExtras(BgEventParam.class);
            BgEvent bgEvent = new BgEvent();
            bgEvent.setType(EventType.BG_READING);
            bgEvent.setDateTime(DateTimeUtils.formatIsoSeconds(historyEvent.timeInfo.getUserFacingTime(), DateTimeUtils.ZERO_OFFSET_ZONE));
            bgEvent.setValue(bgEventParam.getBgValue());
            return bgEvent;
        }

        // The message names both the source event type and the target SyvaDor type.
        throw new IllegalArgumentException(String.format("Cannot convert event of type %s to the %s type.", historyEvent.type, EventType.BG_READING));
    }
}
