/*
 * Holds the shared steps of the history backfill iterations. These steps read the first and last
 * pump records into the history cache, load a range of pump records, write them to the history
 * repository and trim old rows. They also move the newest and oldest requested sequence numbers
 * and reject ranges that are too large. Subclasses build their iteration chains from these Maybe
 * and Completable pieces and supply the logger. The session's ready state decides whether a device
 * name is set or cleared around a chunk, and whether an iteration that needs active mode is
 * skipped with a session reset.
 */
package com.pririrex.minimed.bl.pump.idshistory;

import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryData;

import app.history.HistoryDataRepository;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;

import io.reactivex.functions.Function;

import session.Session;

import org.slf4j.Logger;
abstract class BackfillIterationBase {
    final HistoryStore historyCache;
    final LocalHistoryLookup localHistoryLookup;
    final PumpHistoryFetcher pumpHistoryFetcher;
    final HistoryDataRepository historyDataRepository;
    final Session session;

    BackfillIterationBase(HistoryStore historyCache,
                          LocalHistoryLookup localHistoryLookup,
                          PumpHistoryFetcher pumpHistoryFetcher,
                          HistoryDataRepository historyDataRepository,
                          Session session) {
        this.historyCache = historyCache;
        this.localHistoryLookup = localHistoryLookup;
        this.pumpHistoryFetcher = pumpHistoryFetcher;
        this.historyDataRepository = historyDataRepository;
        this.session = session;
    }

    abstract Logger getLogger();

    /**
     * Emits true only when the session reports ready. Otherwise it resets the session and
     * completes empty, so a chain built on it skips its remaining steps.
     */
    Maybe<Boolean> awaitActiveMode() {
        return session.observeReady()
                .filter(ready -> ready)
                .doOnComplete(session::reset)
                .doOnComplete(() -> getLogger().debug("Need Active mode, skipping the iteration."));
    }

    Single<Boolean> firstRecordValidity() {
        // The local first record serves only as a presence check, because checkHistoryValid
        // ignores it and reads the cache's validity flag. With no local first record, toSingle
        // gives false.
        return localHistoryLookup.queryFirstRecord()
                .flatMap(this::checkHistoryValid)
                .toSingle(Boolean.FALSE);
    }

    <T> MaybeTransformer<T, T> backfillErrorHandler(String deviceName) {
        // On success and on error, the device name is cleared first if the session is ready, and
        // then the item or error goes on. An empty upstream completes without clearing it.
        Completable onError = session.observeReady()
                .flatMapCompletable(b -> b
                        ? Completable.fromAction(() -> session.setDeviceName(null))
                        : Completable.complete());

        return flowable -> flowable.flatMap(t -> onError.andThen(Maybe.just(t)),
                t -> onError.andThen(Maybe.<T>error(t)),
                Maybe::empty
        );
    }

    Maybe<HistoryData> firstRecordStream() {
        // The cache write finishes before the record is emitted, so later steps that read the
        // first record from the cache see this one. An empty fetch leaves the cache unchanged.
        return pumpHistoryFetcher.fetchFirstRecord()
                .doOnSuccess(first -> getLogger().debug("Has FIRST pump record: #{}.", first.getSequenceNumber()))
                .flatMap(first -> historyCache.setFirstRecord(first)
                        .andThen(Maybe.just(first)));
    }

    Maybe<HistoryData> lastRecordStream() {
        return pumpHistoryFetcher.fetchLastRecord()
                .doOnSuccess(last -> getLogger().debug("Has LAST pump record: #{}.", last.getSequenceNumber()))
                .flatMap(last -> historyCache.setLastRecord(last)
                        .andThen(Maybe.just(last)));
    }

    Maybe<List<HistoryData>> loadRecordsInRange(HistoryRange range) {
        // An empty fetch becomes an empty list, so callers always get a list to store and count.
        return pumpHistoryFetcher.fetchRecordsInRange(range)
                .defaultIfEmpty(Collections.emptyList())
                .doOnSuccess(rs -> getLogger().debug("Retrieved records in range {}: {}.", range, rs.size()));
    }

    Maybe<List<HistoryData>> storeRecords(BackfillRequest request, List<HistoryData> records) {
        // Cache all records, trim older data from database.
        return historyDataRepository.addAll(records)
                .doOnComplete(() -> getLogger().debug("Stored records: {}", records.size()))
                .andThen(trimRecords(request))
                .andThen(Maybe.just(records));
    }

    private Completable trimRecords(BackfillRequest request) {
        // retainCount goes to the lookup. When nothing older is found, the Maybe is empty and no
        // delete runs.
        return localHistoryLookup.loadHistoryOlderThan(request.retainCount)
                .doOnSuccess(r -> getLogger().debug("Trimming records: {}.", r.size()))
                .doOnComplete(() -> getLogger().debug("No records to trim."))
                .flatMapCompletable(this::deleteRecords);
    }

    private Maybe<Boolean> checkHistoryValid(HistoryData data) throws Exception {
        return historyCache.isHistoryDataValid().toMaybe();
    }

    private CompletableSource deleteRecords(List<HistoryData> history) throws Exception {
        return historyDataRepository.deleteAll(history)
                    .doOnComplete(() -> getLogger().debug("Records trimmed."));
    }

    Completable updateNewestRequested(Long sequence) {
        return historyCache.setNewestRequestedRecord(sequence)
                .doOnComplete(() -> getLogger().debug("Updated Newest Requested Record: {}.", sequence));
    }

    /** The lowest of from and the records' sequence numbers. */
    static long oldestSequence(long from, List<HistoryData> records) {
        // Example: from 249 with records 245 and 250 gives 245 here and 250 in newestSequence. An
        // empty list returns from unchanged.
        for (HistoryData record : records) {
            from = Math.min(from, record.getSequenceNumber());
        }
        return from;
    }

    /** The highest of from and the records' sequence numbers. */
    static long newestSequence(long from, List<HistoryData> records) {
        for (HistoryData record : records) {
            from = Math.max(from, record.getSequenceNumber());
        }
        return from;
    }

    Completable updateOldestRequested(Long sequence) {
        return historyCache.setOldestRequestedRecord(sequence)
                .doOnComplete(() -> getLogger().debug("Updated Oldest Requested Record: {}.", sequence));
    }

    <T> MaybeTransformer<T, T> withDeviceName(String deviceName) {
        return flowable -> {
            // The ready check runs per item, so the device name is set just before each value
            // passes on. When the session is not ready, the value passes without it.
            return flowable.flatMap(t -> {
                Maybe<T> next = Maybe.just(t);

                return session.observeReady()
                        .flatMapMaybe(b -> b
                                ? Completable.fromAction(() -> session.setDeviceName(deviceName)).andThen(next)
                                : next);
            });
        };
    }

    Maybe<HistoryRange> validateRange(HistoryRange range) {
        // Upper bound on the number of records requested in one range.
        if (range.length() > 15000L) {
            return Maybe.error(new IdsHistoryBackfillError(
                    "Range of records to retrieve is too large (size=" + range.length() + ", range=" + range + ")."));
        } else {
            return Maybe.just(range);
        }
    }
}
