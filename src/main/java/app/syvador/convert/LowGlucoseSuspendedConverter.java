/*
 * Maps a LowGlucoseSuspendState history record to a LowGlucoseSuspendedEvent that holds its time
 * and suspended flag. The base apply rejects any record whose class is not exactly
 * LowGlucoseSuspendState, subclasses included, and stamps the pump-relative offset.
 */
package app.syvador.convert;

import com.pririrex.minimed.bl.dataprovider.model.LowGlucoseSuspendState;
import com.pririrex.minimed.data.syvador.model.EventType;
import com.pririrex.minimed.data.syvador.model.LowGlucoseSuspendedEvent;
import com.pririrex.minimed.data.utilities.parsing.DateTimeUtils;

/**
 * Converts a history model's LowGlucoseSuspendState record into a SyvaDor LowGlucoseSuspendedEvent.
 */
public final class LowGlucoseSuspendedConverter extends HistoryEventConverter<LowGlucoseSuspendState, LowGlucoseSuspendedEvent> {

    @Override
    protected Class<LowGlucoseSuspendState> recordClass() {
        return LowGlucoseSuspendState.class;
    }

    @Override
    protected LowGlucoseSuspendedEvent createEvent(LowGlucoseSuspendState event) {
        LowGlucoseSuspendedEvent lowGlucoseSuspendedEvent  = new LowGlucoseSuspendedEvent();
        lowGlucoseSuspendedEvent.setType(EventType.LOW_GLUCOSE_SUSPENDED);
        lowGlucoseSuspendedEvent.setDateTime(DateTimeUtils.formatIsoSeconds(event.timeInfo.getUserFacingTime(), DateTimeUtils.ZERO_OFFSET_ZONE));
        // The suspended flag becomes deliverySuspended, so this one event type carries both the
        // true and the false state.
        lowGlucoseSuspendedEvent.setDeliverySuspended(event.suspended);
        return lowGlucoseSuspendedEvent;
    }
}
