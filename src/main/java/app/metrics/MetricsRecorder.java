package app.metrics;

import io.reactivex.Completable;

/**
 * Provides a common interface for metrics collection.
 *
 * Metrics are written to their destinations by request.
 */
public interface MetricsRecorder {

    /**
     * Writes collected metrics (if any) to their destination.
     *
     * @return An observable to track completion or errors.
     */
    Completable flush();

    /**
     * Records a non-temporal value metric.
     *
     * @param metricId The metric id.
     * @param value    The metric value.
     */
    void recordValue(MetricId metricId, Object value);

    /**
     * Records the start event of a time span metric.
     *
     * When time span end event is not recorded via {@link #recordTimeSpanEnd(MetricId)}
     * for the same {@code metricId}, this is regarded as a programming error.
     *
     * @param metricId The metric id.
     */
    void recordTimeSpanStart(MetricId metricId);

    /**
     * Records the end event of a time span metric.
     *
     * @see #recordTimeSpanStart(MetricId).
     *
     * @param metricId The metric id.
     */
    void recordTimeSpanEnd(MetricId metricId);

    /**
     * Clears metrics recorder state, discarding collected metrics
     * and data writer state.
     *
     * @return The observable to track clearing readiness.
     */
    Completable clear();

    /**
     * Adds a metrics data writer.
     *
     * Metrics are written to their destination when {@link #flush()}
     * is invoked.
     *
     * @param writer The writer to add.
     */
    void addWriter(MetricsWriter writer);
}
