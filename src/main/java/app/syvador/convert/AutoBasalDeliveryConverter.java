/*
 * Turns a MicroBolus history record into an AutoBasalDeliveryEvent. The inherited apply first
 * checks that the record's class is exactly MicroBolus, then calls createEvent, then sets the
 * offset relative to pump time on the result.
 */
package app.syvador.convert;

import com.pririrex.minimed.bl.dataprovider.model.MicroBolus;
import com.pririrex.minimed.data.syvador.model.AutoBasalDeliveryEvent;
import com.pririrex.minimed.data.syvador.model.EventType;
import com.pririrex.minimed.data.utilities.parsing.DateTimeUtils;

/**
 * Converts a history model's MicroBolus record into a SyvaDor AutoBasalDeliveryEvent.
 */
public final class AutoBasalDeliveryConverter extends HistoryEventConverter<MicroBolus, AutoBasalDeliveryEvent> {

    @Override
    protected Class<MicroBolus> recordClass() {
        return MicroBolus.class;
    }

    @Override
    protected AutoBasalDeliveryEvent createEvent(MicroBolus event) {
        AutoBasalDeliveryEvent autoBasalDeliveryEvent = new AutoBasalDeliveryEvent();
        autoBasalDeliveryEvent.setType(EventType.AUTO_BASAL_DELIVERY);
        // The user-facing time is formatted to whole seconds in the zero-offset zone, as every
        // converter here does.
        autoBasalDeliveryEvent.setDateTime(DateTimeUtils.formatIsoSeconds(event.timeInfo.getUserFacingTime(), DateTimeUtils.ZERO_OFFSET_ZONE));
        // The record's own id is kept, and its value becomes the bolus amount.
        autoBasalDeliveryEvent.setId(event.id);
        autoBasalDeliveryEvent.setBolusAmount(event.value);

        return autoBasalDeliveryEvent;
    }
}
