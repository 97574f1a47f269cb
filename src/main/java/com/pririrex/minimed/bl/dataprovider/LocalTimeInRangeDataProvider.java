/*
 * Keeps time-in-range statistics current by recomputing them whenever a new glucose record list
 * arrives from the history source or the pump clock moves into another minute, and pushes each
 * result into a BehaviorSubject that callers read as a Flowable. The constructor starts both
 * subscriptions, so statistics begin flowing as soon as an instance exists. Both paths share the
 * volatile record cache, which only the history path replaces, and both write to the subject only
 * through synchronized methods. The first error from either path terminates the stream for every
 * subscriber.
 */
package com.pririrex.minimed.bl.dataprovider;

import com.pririrex.minimed.bl.dataprovider.model.GlucoseRecord;
import com.pririrex.minimed.bl.dataprovider.model.TimeInRangeStatistics;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpTime;
import com.pririrex.minimed.data.utilities.parsing.DateTimeUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.format.TimeInRangeStatisticsCalculator;

public class LocalTimeInRangeDataProvider implements TimeInRangeDataProvider {

    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger("LocalTimeInRangeDataProviderImpl");

    private final PumpHistorySource historySource;
    private final PumpTimeSource pumpTimeSource;
    private final PumpDataSource pumpDataSource;
    private final io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * A new subscriber to this BehaviorSubject first receives the latest published statistics, or
     * the terminal error once one has been reported.
     */
    private final io.reactivex.subjects.Subject<TimeInRangeStatistics> statisticsSubject;
    private final StatisticsCalculator statisticsCalculator;
    /**
     * Starts as an empty list, so the pump-time path yields EMPTY statistics until history
     * arrives; afterwards it holds an unmodifiable view of the last emitted list.
     */
    private volatile List<GlucoseRecord> glucoseRecords;

    private class StatisticsCalculator implements io.reactivex.functions.BiFunction<List<GlucoseRecord>, PumpTime, TimeInRangeStatistics> {

        // The passed list only decides between empty and computed statistics; the cached records are used for the computation.
        private TimeInRangeStatistics calculateStatistics(List<GlucoseRecord> glucoseRecords, PumpTime pumpTime) {
            TimeInRangeStatistics stats;
            if (!glucoseRecords.isEmpty()) {
                stats = TimeInRangeStatisticsCalculator.calculate(
                        TimeInRangeStatisticsCalculator.getAdjustedSgValues(
                                LocalTimeInRangeDataProvider.this.glucoseRecords, pumpTime, pumpDataSource.getSolvaVo()));
            } else {
                stats = TimeInRangeStatistics.EMPTY;
            }

            return stats;
        }

        @Override
        public TimeInRangeStatistics apply(List<GlucoseRecord> glucoseRecords, PumpTime pumpTime) {
            return calculateStatistics(glucoseRecords, pumpTime);
        }
    }

    public LocalTimeInRangeDataProvider(final PumpHistorySource historySource,
                                        final PumpTimeSource pumpTimeSource,
                                        final PumpDataSource pumpDataSource) {

        this.historySource = historySource;
        this.pumpTimeSource = pumpTimeSource;
        this.pumpDataSource = pumpDataSource;
        disposables = new io.reactivex.disposables.CompositeDisposable();
        statisticsCalculator = new StatisticsCalculator();
        statisticsSubject = io.reactivex.subjects.BehaviorSubject.create();
        glucoseRecords = new ArrayList<>();

        subscribeToHistory();
        subscribeToPumpTime();
    }

    @Override
    public Single<TimeInRangeStatistics> getTimeInRangeSingle() {
        // Unlike the stream paths, the records go to the calculator without the empty check, and a
        // snapshot that completes without a pump time yields EMPTY rather than an empty Single.
        return pumpTimeSource.getPumpTimeSnapshot()
                .map(pumpTime -> computeStatistics(pumpTime))
                .defaultIfEmpty(TimeInRangeStatistics.EMPTY)
                .toSingle();
    }

    @Override
    public Flowable<TimeInRangeStatistics> getTimeInRangeStream() {
        // LATEST backpressure keeps only the newest unconsumed statistics for a slow subscriber
        // and drops the ones in between.
        return statisticsSubject
                .toFlowable(BackpressureStrategy.LATEST);
    }

    private TimeInRangeStatistics computeStatistics(PumpTime pumpTime) throws Exception {
        return TimeInRangeStatisticsCalculator.calculate(TimeInRangeStatisticsCalculator.getAdjustedSgValues(
                glucoseRecords, pumpTime, pumpDataSource.getSolvaVo()));
    }

    private void setGlucoseRecords(List<GlucoseRecord> glucoseRecords) throws Exception {
        this.glucoseRecords = Collections.unmodifiableList(glucoseRecords);
    }

    private SingleSource<TimeInRangeStatistics> createStatisticsFlowable(List<GlucoseRecord> glucoseRecords) throws Exception {

        // Each history emission requests a fresh pump time snapshot; a snapshot without a value
        // becomes EMPTY, so flatMapSingle gets either one item or an error per list.
        return pumpTimeSource
                .getPumpTimeSnapshot()
                .map(pumpTime -> calculateStatistics(glucoseRecords, pumpTime))
                .toSingle(TimeInRangeStatistics.EMPTY);
    }

    private TimeInRangeStatistics calculateStatistics(List<GlucoseRecord> glucoseRecords, PumpTime pumpTime) throws Exception {
        return statisticsCalculator.apply(glucoseRecords, pumpTime);
    }

    private void onHistoryError(Throwable throwable) throws Exception {
        reportError("An error {} has occurred on the SG history data provider flowable", throwable);
    }

    // Only pump time changes that reach another minute are passed on.
    private Flowable<PumpTime> pumpTimeUpdates() {
        return pumpTimeSource.getPumpTimeUpdates(5, TimeUnit.SECONDS)
                .distinctUntilChanged((t1, t2) -> isSameMinute(t1, t2));
    }

    /**
     * Compares whole minutes since the epoch after truncation: 59,999 ms and 60,000 ms map to
     * minutes 0 and 1, so the later one passes, while 60,000 ms and 119,999 ms both map to minute
     * 1, so the second is suppressed.
     */
    private static boolean isSameMinute(PumpTime t1, PumpTime t2) {
        return TimeUnit.MILLISECONDS.toMinutes(t2.getPumpTimeMillis()) ==
                TimeUnit.MILLISECONDS.toMinutes(t1.getPumpTimeMillis());
    }

    private TimeInRangeStatistics statisticsForPumpTime(PumpTime pumpTime) throws Exception {
        logger.debug("Received updated pump time: {}", DateTimeUtils.formatTimestamp(pumpTime.getPumpTimeMillis()));
        // The cache is passed as the list, so an empty cache gives EMPTY statistics.
        return statisticsCalculator.apply(glucoseRecords, pumpTime);
    }

    private void onPumpTimeError(Throwable throwable) throws Exception {
        reportError("Failed to compute time in range statistics, error: {}", throwable);
    }

    /**
     * Synchronized with publishStatistics so onNext and onError from the two computation-thread
     * pipelines never reach the subject concurrently. Only the first error terminates the subject;
     * later ones are just logged, since a terminated subject must not be signalled again.
     */
    private synchronized void reportError(String errorMessage, Throwable throwable) {
        logger.warn(errorMessage, throwable);
        if (!statisticsSubject.hasThrowable() && !statisticsSubject.hasComplete()) {
            statisticsSubject.onError(throwable);
        }
    }

    private synchronized void publishStatistics(TimeInRangeStatistics timeInRangeStatistics) {
        statisticsSubject.onNext(timeInRangeStatistics);
    }

    private void subscribeToHistory() {
        // setGlucoseRecords runs before flatMapSingle sees the list, so the cache already holds
        // this emission when its snapshot is requested; results are merged as their snapshots
        // complete, not necessarily in emission order.
        disposables.add(historySource
                .getGlucoseRecords()
                .doOnNext(this::setGlucoseRecords)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .flatMapSingle(this::createStatisticsFlowable)
                .subscribe(
                        this::publishStatistics,
                        this::onHistoryError
                ));
    }

    private void subscribeToPumpTime() {
        // Each minute change recomputes statistics from the cached records; an exception thrown
        // during computation goes to onPumpTimeError and ends this subscription.
        disposables.add(pumpTimeUpdates()
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .map(this::statisticsForPumpTime)
                .subscribe(
                        this::publishStatistics,
                        this::onPumpTimeError
                ));
    }
}
