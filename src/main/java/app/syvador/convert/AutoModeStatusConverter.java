/*
 * Maps an AutoModeState history record to an AutoModeStatusEvent that carries its time and whether
 * auto mode was started. The base apply checks the exact record class and adds the pump-relative
 * offset.
 */
package app.syvador.convert;

import com.pririrex.minimed.bl.dataprovider.model.AutoModeState;
import com.pririrex.minimed.data.syvador.model.AutoModeStatusEvent;
import com.pririrex.minimed.data.syvador.model.EventType;
import com.pririrex.minimed.data.utilities.parsing.DateTimeUtils;

/**
 * Converts a history model's AutoModeState record into a SyvaDor AutoModeStatusEvent.
 */
public final class AutoModeStatusConverter extends HistoryEventConverter<AutoModeState, AutoModeStatusEvent> {

    @Override
    protected Class<AutoModeState> recordClass() {
        return AutoModeState.class;
    }

    @Override
    protected AutoModeStatusEvent createEvent(AutoModeState event) {
        AutoModeStatusEvent autoModeStatusEvent = new AutoModeStatusEvent();
        autoModeStatusEvent.setType(EventType.AUTO_MODE_STATUS);
        autoModeStatusEvent.setDateTime(DateTimeUtils.formatIsoSeconds(event.timeInfo.getUserFacingTime(), DateTimeUtils.ZERO_OFFSET_ZONE));
        // autoModeStarted is copied straight into autoModeOn, so a false value there produces an
        // event that reports auto mode off.
        autoModeStatusEvent.setAutoModeOn(event.autoModeStarted);
        return autoModeStatusEvent;
    }
}
