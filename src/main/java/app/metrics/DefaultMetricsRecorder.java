/*
 * Collects value and time-span metrics in memory and, on flush, hands a snapshot of them to every
 * registered writer. Each entry gets a sequence number counting how often its id has been
 * recorded. The entry list, open start times and counts are guarded by this instance's monitor,
 * while writers sit in a copy-on-write list so they can be added during a flush or clear. A flush
 * takes its snapshot only when subscribed, then runs the writers one after another. A clear resets
 * the in-memory state first and then clears each writer in turn.
 */
package app.metrics;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.platform.Clock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides default implementation of {@link MetricsRecorder}.
 *
 * All operations are synchronized, since they can be invoked
 * from different threads.
 */
public class DefaultMetricsRecorder implements MetricsRecorder {

    private final Logger logger;

    private final Clock clock;
    /**
     * Entries in recording order; other threads see them only through a copy taken under the
     * instance lock.
     */
    private final List<MetricEntry> metrics = new ArrayList<>();
    /**
     * Start time per id for spans begun but not yet ended; an id stays here until
     * recordTimeSpanEnd removes it or clear runs.
     */
    private final Map<MetricId, Long> startTimes = new HashMap<>();
    /**
     * Entries recorded so far per id; it supplies each new entry's sequence number and is reset
     * only by clear.
     */
    private final Map<MetricId, Integer> occurrenceCounts = new HashMap<>();
    private final Map<MetricId, Integer> pendingValues = new HashMap<>();
    /**
     * Copy-on-write so flush and clear can iterate while another thread calls addWriter.
     */
    private final List<MetricsWriter> writers = new CopyOnWriteArrayList<>();

    /**
     * Creates the instance with provided elapsed real time clock.
     *
     * @param clock      The clock used to measure time spans.
     * @param loggingKey The name of the logger to use.
     */
    public DefaultMetricsRecorder(Clock clock, String loggingKey) {
        this.clock = clock;
        logger = LoggerFactory.getLogger(loggingKey);
    }

    /**
     * Caller must hold the instance lock. The count is 1-based: the first entry for an id gets 1
     * and the third gets 3.
     */
    private int incrementOccurrences(MetricId metricId) {
        Integer count = occurrenceCounts.get(metricId);
        int result = count != null ? count + 1 : 1;
        occurrenceCounts.put(metricId, result);
        return result;
    }

    /**
     * Chains the writers' clears in registration order. writer.clear() is called while the chain
     * is built, so clear() uses the writers present at the moment it is invoked.
     */
    private Completable clearWriters() {
        Completable result = Completable.complete();

        for (MetricsWriter writer : writers) {
            result = result.andThen(writer.clear());
        }

        return result;
    }

    private void clearState() throws Exception {
        logger.debug("clear()");

        synchronized (this) {
            occurrenceCounts.clear();
            startTimes.clear();
            metrics.clear();
            pendingValues.clear();
        }
    }

    private SingleSource<List<MetricEntry>> collectMetrics() throws Exception {
        return Single.just(snapshotMetrics());
    }

    private void logMetrics(List<MetricEntry> metrics) throws Exception {
        logger.trace("Metrics gathered: {}", metrics);
    }

    private void logWriteError(Throwable error) throws Exception {
        logger.warn("Error writing metrics: {}.", error.getMessage(), error);
    }

    /**
     * Copies entries and open start times under the lock so writers get a stable list. Spans that
     * were started but never ended are only logged and are never part of the snapshot.
     */
    private List<MetricEntry> snapshotMetrics() {

        List<MetricEntry> snapshot;
        boolean hasUnfinishedTimeSpans;
        Map<MetricId, Long> unfinishedStartTimes;

        synchronized (this) {
            flushPendingValues();
            snapshot = new ArrayList<>(metrics);
            unfinishedStartTimes = new HashMap<>(startTimes);
            hasUnfinishedTimeSpans = !unfinishedStartTimes.isEmpty();
        }

        logger.debug("Got {} metrics to record.", snapshot.size());

        if (hasUnfinishedTimeSpans) {
            logger.warn("Got unfinished time span metrics: {}", unfinishedStartTimes);
        }

        return Collections.unmodifiableList(snapshot);
    }

    private void flushPendingValues() {
        for (Map.Entry<MetricId, Integer> entry : pendingValues.entrySet()) {
            addMetric(entry.getKey(), entry.getValue());
        }
        pendingValues.clear();
    }

    /**
     * The monitor is reentrant: recordTimeSpanEnd and flushPendingValues call this while already
     * holding it.
     */
    private void addMetric(MetricId metricId, Object value) {
        MetricEntry newEntry;
        synchronized (this) {
            newEntry = new MetricEntry(
                    metricId,
                    incrementOccurrences(metricId),
                    value
            );
            metrics.add(newEntry);
        }

        logger.info("Metric recorded: {}.", newEntry);
    }

    /**
     * A failing writer is logged and its error dropped, so later writers still run and the
     * returned Completable completes.
     */
    private Completable writeMetrics(List<MetricEntry> metrics) {
        Completable result = Completable.complete();
        for (MetricsWriter writer : writers) {
            result = result.andThen(writer.write(metrics)
                    .doOnError(this::logWriteError)
                    .onErrorComplete());
        }
        return result;
    }

    @Override
    public Completable flush() {
        // Deferred so the snapshot is taken at each subscription, not when flush() is called.
        return Single.defer(this::collectMetrics)
                .doOnSuccess(this::logMetrics)
                .flatMapCompletable(this::writeMetrics);
    }

    @Override
    public void recordValue(MetricId metricId, Object value) {
        logger.debug("recordValue(id={}, value={})", metricId, value);

        addMetric(metricId, value);
    }

    @Override
    public void recordTimeSpanStart(MetricId metricId) {

        Long nowMillis = clock.getElapsedRealtime();
        logger.debug("recordTimeSpanStart(id={}), nowMillis={}", metricId, nowMillis);

        synchronized (this) {
            if (startTimes.containsKey(metricId)) {
                logger.warn("Start time is already recorded for {} metric.", metricId);
            }
            // A repeated start overwrites the earlier one, so the span is measured from the latest
            // start.
            startTimes.put(metricId, nowMillis);
        }
    }

    @Override
    public Completable clear() {
        // The in-memory reset runs on subscription and is followed by the writers' clear chain.
        return Completable.fromAction(this::clearState).andThen(clearWriters());
    }

    @Override
    public void recordTimeSpanEnd(MetricId metricId) {

        // Read before taking the lock. With a start at 1000 and now at 3500, the recorded TimeSpan
        // lasts 2500 ms.
        long nowMillis = clock.getElapsedRealtime();
        logger.debug("recordTimeSpanEnd(id={}), nowMillis={}", metricId, nowMillis);

        synchronized (this) {
            if (startTimes.containsKey(metricId)) {
                Long startMillis = startTimes.remove(metricId);
                TimeSpan timeSpan = new TimeSpan(startMillis, nowMillis);
                addMetric(metricId, timeSpan);
            } else {
                // Without a matching start, nothing is recorded.
                logger.warn("Start time is NOT available for {} metric.", metricId);
            }
        }
    }

    @Override
    public void addWriter(MetricsWriter writer) {
        writers.add(writer);
    }
}
