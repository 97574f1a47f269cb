package app.metrics;

import io.reactivex.Completable;

import java.util.List;

/**
 * Provides an interface for metrics data writing.
 */
public interface MetricsWriter {

    /**
     * Sends metrics to their destination.
     *
     * @param metrics The metrics to send.
     * @return An observable to track completion or errors.
     */
    Completable write(List<MetricEntry> metrics);

    /**
     * Clears all writer state.
     *
     * @return The observable to track clearing.
     */
    Completable clear();
}
