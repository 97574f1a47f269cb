/*
 * Converts CALIBRATION-type history Events into CalibrationEvents that carry the glucose value and
 * a success flag. Any other Event type throws IllegalArgumentException, and this is the only
 * filter, since the base class accepts every Event.
 */
package app.syvador.convert;

import com.pririrex.minimed.bl.dataprovider.model.CalibrationStatus;
import com.pririrex.minimed.bl.dataprovider.model.event.CalibrationEventParam;
import com.pririrex.minimed.bl.dataprovider.model.event.Event;
import com.pririrex.minimed.data.syvador.model.CalibrationEvent;
import com.pririrex.minimed.data.syvador.model.EventType;
import com.pririrex.minimed.data.utilities.parsing.DateTimeUtils;

/**
 * Converts a history model Event (of CALIBRATION type) into a SyvaDor CalibrationEvent.
 */
public final class CalibrationEventConverter extends HistoryEventConverter<Event, CalibrationEvent> {

    @Override
    protected Class<Event> recordClass() {
        return Event.class;
    }

    @Override
    protected CalibrationEvent createEvent(Event historyEvent) {
        Event.EventType historyEventType = historyEvent.type;

        if (historyEventType == Event.EventType.CALIBRATION) {
            CalibrationEventParam calibrationEventParam = historyEvent.getExtras(CalibrationEventParam.class);
            CalibrationEvent calibrationEvent = new CalibrationEvent();
            calibrationEvent.setType(EventType.CALIBRATION);
            calibrationEvent.setDateTime(DateTimeUtils.formatIsoSeconds(historyEvent.timeInfo.getUserFacingTime(), DateTimeUtils.ZERO_OFFSET_ZONE));
            calibrationEvent.setValue(calibrationEventParam.getBgValue());
            // Only the COMPLETE status counts as success; every other status, including a null
            // one, sets calibrationSuccess to false.
            calibrationEvent.calibrationSuccess(calibrationEventParam.getCalibrationStatus() == CalibrationStatus.COMPLETE);
            return calibrationEvent;
        }

        // Reached for any non-CALIBRATION type, for example a BOLUS event passed here; the message
        // names both the source and the target type.
        throw new IllegalArgumentException(String.format("Cannot convert event of type %s to the %s type.", historyEvent.type, EventType.CALIBRATION));
    }
}
