/*
 * Typed pump history event whose extra payload must be an instance of exactly the class mapped to
 * its EventType. The constructor checks the payload's runtime class against the static mapping.
 * getExtras repeats the check for the class the caller asks for before casting, so reads succeed
 * only with the mapped class. Equality and hashing cover time info, sequence number, type and
 * payload.
 */
package com.pririrex.minimed.bl.dataprovider.model.event;

import com.pririrex.minimed.bl.dataprovider.model.HistoryRecord;
import com.pririrex.minimed.bl.dataprovider.model.TimeInfo;
import com.pririrex.minimed.common.repository.Identity;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * History record of a pump event.
 *
 */
@Identity(uuid = "224c0274-d920-4ed3-a099-86f6a5f31d23")
public class Event extends HistoryRecord {

    public enum EventType {
        BLOOD_GLUCOSE,
        CALIBRATION,
        MEAL,
        BOLUS,
        OTHER
    }

    /**
     * Built once in the static block and wrapped as unmodifiable; each of the five types has one
     * entry, with OTHER mapping to Object itself.
     */
    private static final Map<EventType, Class<?>> eventTypeMapping;
    static {
        Map<EventType, Class<?>> mapping = new EnumMap<>(EventType.class);
        mapping.put(EventType.BLOOD_GLUCOSE, BgEventParam.class);
        mapping.put(EventType.CALIBRATION, CalibrationEventParam.class);
        mapping.put(EventType.MEAL, MealEventParam.class);
        mapping.put(EventType.BOLUS, BolusEventParam.class);
        mapping.put(EventType.OTHER, Object.class);

        eventTypeMapping = Collections.unmodifiableMap(mapping);
    }

    public final EventType type;

    private final Object extras;

    public Event(TimeInfo timeInfo, long sequenceNumber, EventType type, Object extras) {
        super(timeInfo, sequenceNumber);
        this.type = type;

        // extras must be non-null, since getClass is called before the check. The comparison is by
        // identity, so a subclass of the mapped class is rejected and OTHER accepts only a plain
        // Object.
        validateExtrasType(extras.getClass());
        this.extras = extras;
    }

    private void validateExtrasType(Class<?> cls) {
        if (cls != eventTypeMapping.get(type)) {
            throw new IllegalArgumentException(
                    String.format(Locale.getDefault(), "Unsupported argument class %s for event type %s", cls.getSimpleName(), type));
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        Event e = (Event) obj;
        return Objects.equals(timeInfo, e.timeInfo) &&
                sequenceNumber == e.sequenceNumber &&
                type == e.type &&
                Objects.equals(extras, e.extras);
    }

    public <T> T getExtras(Class<T> cls) {
        // Example: a BOLUS event read with BolusEventParam.class passes and casts, while asking
        // for MealEventParam.class throws IllegalArgumentException before any cast is tried.
        validateExtrasType(cls);
        return cls.cast(extras);
    }

    @Override
    public int hashCode() {
        return Objects.hash(timeInfo, sequenceNumber, type, extras);
    }

    @Override
    public String toString() {
        return "Event{" +
                "timeInfo=" + timeInfo +
                ", seqNumber=" + sequenceNumber +
                ", type=" + type +
                ", data=" + extras +
                "}";
    }
}
