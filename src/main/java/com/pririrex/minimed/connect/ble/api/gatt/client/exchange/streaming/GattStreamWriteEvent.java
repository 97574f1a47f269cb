package com.pririrex.minimed.connect.ble.api.gatt.client.exchange.streaming;

import com.pririrex.minimed.connect.ble.api.gatt.streaming.WriterStatistics;

import java.util.Objects;

/**
 * Defines events emitted during data writing via gatt stream.
 */
public final class GattStreamWriteEvent<R> {

    /**
     * Defines the type of event.
     */
    public enum Type {STATISTICS, RESPONSE}

    /**
     * STATISTICS events carry stats with result null. RESPONSE events carry result with stats
     * null. Check type before reading either field.
     */
    public final Type type;
    public final WriterStatistics stats;
    public final R result;

    /**
     * Constructor for {@code GattStreamWriteEvent}.
     *
     * @param type   the type.
     * @param stats  the stats.
     * @param result the result.
     */
    private GattStreamWriteEvent(Type type, WriterStatistics stats, R result) {
        this.type = type;
        this.stats = stats;
        this.result = result;
    }

    /**
     * Creates the response event for gatt stream data writing.
     *
     * @param result an object containing the response information.
     * @param <R>    the generic type of a response.
     * @return an instance of {@code GattStreamWriteEvent}
     */
    public static <R> GattStreamWriteEvent<R> createResponseEvent(R result) {
        // A null result is accepted, so a RESPONSE event may have both stats and result null.
        return new GattStreamWriteEvent<>(Type.RESPONSE, null, result);
    }

    /**
     * Creates an event containing statistical information captured during data writing.
     *
     * @param stats an object containing statistical information.
     * @param <R>   the generic type of a response.
     * @return an instance of {@code GattStreamWriteEvent}
     */
    public static <R> GattStreamWriteEvent<R> createStatisticsEvent(WriterStatistics stats) {
        return new GattStreamWriteEvent<>(Type.STATISTICS, stats, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GattStreamWriteEvent<?> that = (GattStreamWriteEvent<?>) o;
        return type == that.type
                && Objects.equals(this.stats, that.stats)
                && Objects.equals(this.result, that.result);
    }

    @Override
    public int hashCode() {
        // Covers type, stats and result, so two statistics events with equal stats are equal.
        return Objects.hash(type, stats, result);
    }

    @Override
    public String toString() {
        return "GattStreamWriterEvent{"
                + "type=" + type
                + ", stats=" + stats
                + ", result=" + result
                + '}';
    }
}
