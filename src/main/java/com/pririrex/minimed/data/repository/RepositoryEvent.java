package com.pririrex.minimed.data.repository;

import java.util.Objects;

/**
 * Repository event.
 *
 * <p>Wraps single value repository event and its value.
 *
 * @param <T> The value type.
 */
public class RepositoryEvent<T> {

    /** The types of events. */
    public enum EventType {

        /** Current value. */
        CURRENT_VALUE,

        /** Value added event. */
        ADDED,

        /** Value updated event. */
        UPDATED,

        /** Value deleted (or removed) event. */
        DELETED
    }

    /** The event type. */
    public final EventType eventType;

    /** The event value. */
    public final T value;

    /**
     * Neither argument is checked; a null value is allowed and is compared null-safely in equals.
     */
    public RepositoryEvent(T value, EventType eventType) {
        this.eventType = eventType;
        this.value = value;
    }

    /**
     * Creates a {@code RepositoryEvent} with {@code EventType.CURRENT_VALUE} and the given value.
     *
     * @param value The value to return when the event is sent.
     * @param <T> The value type.
     * @return The initialized {@code RepositoryEvent}.
     */
    public static <T> RepositoryEvent<T> currentValue(T value) {
        return new RepositoryEvent<>(value, EventType.CURRENT_VALUE);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass() means a subclass event never equals a base RepositoryEvent, even
        // with the same type and value.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RepositoryEvent<?> that = (RepositoryEvent<?>) o;
        return eventType == that.eventType && Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the two fields equals compares, so equal events always share a hash code.
        return Objects.hash(eventType, value);
    }

    @Override
    public String toString() {
        return "RepositoryEvent{" + "type=" + eventType + ", value=" + value + '}';
    }
}
