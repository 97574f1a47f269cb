package app.syvador.convert;

import app.packager.HistoryEventsPackager;
import io.reactivex.functions.BiFunction;

import com.pririrex.minimed.bl.dataprovider.model.HistoryRecord;
import com.pririrex.minimed.data.syvador.model.BaseEvent;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpTime;

/**
 * Base for converters that turn a history record of an exact class into a SyvaDor event,
 * with its offset relative to the pump time.
 */
public abstract class HistoryEventConverter<T extends HistoryRecord, R extends BaseEvent> implements BiFunction<T, PumpTime, R> {

    /**
     * apply accepts only this exact runtime class.
     */
    protected abstract Class<T> recordClass();

    /**
     * Builds the event without its relative offset. apply sets the offset afterwards, so
     * implementations need not.
     */
    protected abstract R createEvent(T event);

    @Override
    public R apply(T event, PumpTime pumpTime) {

        // Compares classes exactly, not with instanceof, so subclasses of recordClass are
        // rejected. A null event throws NullPointerException here.
        if (event.getClass() == recordClass()) {
            R syvadorEvent = createEvent(event);
            // Runs after createEvent so that every converter gets the offset from the same place.
            syvadorEvent.setRelativeOffset(HistoryEventsPackager.offsetFromPump(event, pumpTime));
            return syvadorEvent;
        }

        throw new IllegalArgumentException(String.format("Cannot convert history event of class %s to the %s class.", event.getClass().getSimpleName(), recordClass().getSimpleName()));
    }
}
