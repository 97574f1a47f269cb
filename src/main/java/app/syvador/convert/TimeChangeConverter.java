/*
 * Converts a TimeChangeRecord into a TimeChangeEvent whose dateTime is the new user-facing time
 * and whose previousDateTime is the record's own timestamp.
 */
package app.syvador.convert;

import com.pririrex.minimed.bl.dataprovider.model.TimeChangeRecord;
import com.pririrex.minimed.data.syvador.model.EventType;
import com.pririrex.minimed.data.syvador.model.TimeChangeEvent;
import com.pririrex.minimed.data.utilities.parsing.DateTimeUtils;

import java.util.TimeZone;

/**
 * Converts a history model's TimeChangeRecord record into a SyvaDor TimeChangeEvent.
 */
public final class TimeChangeConverter extends HistoryEventConverter<TimeChangeRecord, TimeChangeEvent> {

    @Override
    protected Class<TimeChangeRecord> recordClass() { return TimeChangeRecord.class; }

    @Override
    protected TimeChangeEvent createEvent(TimeChangeRecord event) {
        TimeChangeEvent timeChangeEvent  = new TimeChangeEvent();
        timeChangeEvent.setType(EventType.TIME_CHANGE);
        // One zero-offset zone formats both times, so the new and previous values compare
        // directly. For example, a clock set forward one hour gives two strings one hour apart.
        TimeZone zone = DateTimeUtils.ZERO_OFFSET_ZONE;
        timeChangeEvent.setDateTime(DateTimeUtils.formatIsoSeconds(event.newUserFacingTime, zone));
        timeChangeEvent.setPreviousDateTime(DateTimeUtils.formatIsoSeconds(event.timeInfo.getUserFacingTime(), zone));
        return timeChangeEvent;
    }
}
