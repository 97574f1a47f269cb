/*
 * Fills the pump-history gap between the stored first and last records, at most one chunk per call
 * and newest chunk first, storing the fetched records and moving the oldest and newest requested
 * markers. backfill checks the first record's validity and the stored base-backfill flag, waits
 * for active mode and refreshes the trailing record. It then derives the gap from the stored
 * boundary records; with no gap left, it stores just those two records. All steps share the
 * HistoryStore held as historyCache, whose flags persist between runs and decide whether the next
 * call does any work.
 */
package com.pririrex.minimed.bl.pump.idshistory;

import app.factory.Pair2;

import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryData;

import app.history.HistoryDataRepository;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Single;

import java.util.List;

import session.Session;

import org.reactivestreams.Publisher;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BackfillBaseHistoryIteration extends BackfillIterationBase {
    private static final Logger log = LoggerFactory.getLogger("BackfillBaseHistoryIteration");

    BackfillBaseHistoryIteration(HistoryStore historyStore,
                                 PumpHistoryFetcher lookup,
                                 LocalHistoryLookup sessionLookup,
                                 HistoryDataRepository historyDataRepository,
                                 Session session) {
        // The base constructor takes the local lookup before the pump fetcher, the reverse of this
        // constructor's parameter order.
        super(historyStore, sessionLookup, lookup, historyDataRepository, session);
    }

    /**
     * The chain continues only when firstRecordValidity yields false. An empty step anywhere ends
     * with needNextIteration(false), and so does every success. Errors are logged and then
     * propagated.
     */
    public Single<IterationResult> backfill(BackfillRequest backfillRequest) {
        // Each flatMap subscribes to its step only after the previous one emits, so no pump or
        // store work happens once an earlier step is empty; for example, a disallowed back-fill
        // never reaches awaitActiveMode.
        return firstRecordValidity()
                .filter(BackfillBaseHistoryIteration::isBackfillNotAllowed)
                .flatMap(this::fetchBackfillAllowed)
                .doOnSuccess(BackfillBaseHistoryIteration::logBackfillStarted)
                .flatMap(this::runBaseBackfill)
                .compose(withDeviceName("IdsHistory.BackfillBase"))
                .flatMap(this::runTrailingBackfill)
                .flatMap(this::fetchFirstBackfill)
                .flatMap(data -> backfillRangeForRecord(backfillRequest, data))
                .compose(backfillErrorHandler("IdsHistory.BackfillBase"))
                .doOnSuccess(BackfillBaseHistoryIteration::logBackfilledRecords)
                .map(BackfillBaseHistoryIteration::toIncompleteResult)
                .toSingle(IterationResult.of(false))
                .doOnError(BackfillBaseHistoryIteration::logBackfillError);
    }

    /**
     * The incoming record only makes this step wait for the trailing refresh; the value passed on
     * comes from firstRecordStream.
     */
    private MaybeSource<HistoryData> fetchFirstBackfill(HistoryData data) throws Exception {
            return firstRecordStream();
        }

    /**
     * Three-way flatMap: a range is fetched with back-fill, an error passes through, and an empty
     * result (no gap left) falls back to the stored first and last records. The requested markers
     * move only after the records are stored.
     */
    private MaybeSource<List<HistoryData>> backfillRangeForRecord(BackfillRequest backfillRequest, HistoryData data) throws Exception {
            // With stored first 10, last 20 and chunkSize 4, the range branch loads (16;19) if
            // validateRange keeps the gap. Once first and last are adjacent, say 10 and 11, no gap
            // remains, and the fallback stores records 10 and 11 with oldest 10 and newest 11.
            return backfillRange(backfillRequest)
                    .flatMap(range -> loadRecordsInRange(range)
                                    .flatMap(list -> retrieveBackfill(backfillRequest, list))
                                    .flatMap(list -> collectRangeRecords(range, list)),
                            Maybe::error,
                            () -> fetchBaseRecordsOrdered()
                                    .flatMap(list -> retrieveBackfill(backfillRequest, list))
                                    .flatMap(list -> collectBaseRecordsOrdered(list)));
        }

    /**
     * If lastRecordStream yields nothing, processBackfillStream switches base back-fill off and
     * the chain ends empty.
     */
    private MaybeSource<HistoryData> runTrailingBackfill(Boolean value) throws Exception {
            return lastRecordStream()
                    .compose(backfillTransformer());
        }

    private MaybeSource<Boolean> runBaseBackfill(Boolean value) throws Exception {
            return awaitActiveMode();
        }

    @Override
    Logger getLogger() {
        return log;
    }

    /**
     * Adds the stored boundary records to what the base loader fetched, so they are stored and
     * counted with the chunk.
     */
    @Override
    Maybe<List<HistoryData>> loadRecordsInRange(HistoryRange range) {
        return super.loadRecordsInRange(range)
                .flatMap(list -> collectBaseRecords(range, list));
    }

    private MaybeSource<List<HistoryData>> collectBaseRecords(HistoryRange range, List<HistoryData> list) throws Exception {
        return collectBackfillRecords(range, list);
    }

    /**
     * Marks range.start, or the stored first record appended before it, as oldest requested, and
     * range.end, or the stored last record appended after it, as newest requested.
     */
    private MaybeSource<List<HistoryData>> collectRangeRecords(HistoryRange range, List<HistoryData> list) throws Exception {
        // The list is emitted only after both marker writes complete, so a failed write turns this
        // step into an error.
        return updateOldestRequested(oldestSequence(range.start, list))
                .andThen(updateNewestRequested(newestSequence(range.end, list)))
                .andThen(Maybe.just(list));
    }

    /**
     * Depends on the list keeping fetchBaseRecordsOrdered's order, first record before last; with
     * one distinct record, both markers get its sequence number.
     */
    private MaybeSource<List<HistoryData>> collectBaseRecordsOrdered(List<HistoryData> list) throws Exception {
        return updateOldestRequested(list.get(0).getSequenceNumber())
                .andThen(updateNewestRequested(list.get(list.size() - 1).getSequenceNumber()))
                .andThen(Maybe.just(list));
    }

    private static void logBackfilledRecords(List<HistoryData> list) throws Exception {
        log.info("Back-filled records: {}.", list.size());
    }

    private static void logBackfillError(Throwable error) throws Exception {
        log.warn("Error while back-filling: {}.", error.getMessage());
    }

    private static void logBackfillStarted(Boolean value) throws Exception {
        log.info("Started BASE history back-fill.");
    }

    private MaybeSource<Boolean> fetchBackfillAllowed(Boolean value) throws Exception {
            return checkBackfillAllowed();
        }

    private static boolean isBackfillNotAllowed(Boolean value) throws Exception {
        return !value;
    }

    private static IterationResult toIncompleteResult(List<HistoryData> list) throws Exception {
        return IterationResult.of(false);
    }

    private MaybeSource<HistoryData> markNoNewHistory(HistoryData baseData) {
        return historyCache.setHasNewHistory(false).andThen(Maybe.just(baseData));
    }

    /**
     * The order is fetched records, then the stored last record, then the stored first record only
     * when it sits right before the range. With first 10, range (11;11) appends it and (16;19)
     * does not. A missing stored record fails the whole list.
     */
    private Maybe<List<HistoryData>> collectBackfillRecords(HistoryRange range, List<HistoryData> list) {
        return
                Flowable.fromIterable(list)
                        .concatWith(historyCache.getLastRecord().flatMapPublisher(this::backfillBeforeRecord))
                        .concatWith(historyCache.getFirstRecord().flatMapPublisher(firstRecord -> backfillAfterRecord(range, firstRecord)))
                        .toList()
                        .toMaybe();
    }

    /**
     * distinct drops the last record when it equals the first, so a single stored record gives a
     * one-element list; a missing record fails with NoSuchElementException from the store.
     */
    private Maybe<List<HistoryData>> fetchBaseRecordsOrdered() {
        return
                historyCache
                        .getFirstRecord()
                        .concatWith(historyCache
                                .getLastRecord())
                        .distinct()
                        .toList()
                        .toMaybe();
    }

    /**
     * On empty, base back-fill is switched off and has-new-history is cleared before completing,
     * so later calls that pass the first gate stop at checkBackfillAllowed until the flag is set
     * true again.
     */
    private MaybeSource<HistoryData> processBackfillStream(Maybe<HistoryData> stream) {
        return
                stream
                        .flatMap(this::markNoNewHistory)
                        .switchIfEmpty(historyCache
                                .setBaseBackfillAllowed(false)
                                .andThen(historyCache.setHasNewHistory(false))
                                .andThen(Maybe.empty())
                        );
    }

    /**
     * The store answers true when the flag was never written; within this class,
     * processBackfillStream's empty path is what writes false.
     */
    private Maybe<Boolean> checkBackfillAllowed() {
        return historyCache
                .isBaseBackfillAllowed()
                .filter(BackfillBaseHistoryIteration::isBackfillAllowed)
                .doOnSuccess(BackfillBaseHistoryIteration::logBackfillAllowed);
    }

    private static boolean isBackfillAllowed(Boolean value) {
        return value;
    }

    private static void logBackfillAllowed(Boolean value) {
        log.info("Is base backfill allowed:" + value);
    }

    private Publisher<HistoryData> backfillAfterRecord(HistoryRange range, HistoryData r) throws Exception {
        if (r.getSequenceNumber() + 1L == range.start) {
            return Flowable.just(r);
        }
        return Flowable.empty();
    }

    private Publisher<HistoryData> backfillBeforeRecord(HistoryData r) throws Exception {
        return Flowable.just(r);
    }

    private Maybe<HistoryRange> backfillRange(BackfillRequest backfillRequest) {
        return createCompleteRange()
                .doOnSuccess(BackfillBaseHistoryIteration::logCompleteRange)
                .flatMap(this::validateRange)
                .flatMap(seq -> retrieveChunk(backfillRequest, seq))
                .doOnSuccess(BackfillBaseHistoryIteration::logRangeToRetrieve)
                .doOnComplete(BackfillBaseHistoryIteration::logNoMoreRecords);
    }

    private static void logNoMoreRecords() throws Exception {
        log.debug("No more records to retrieve.");
    }

    private static void logRangeToRetrieve(HistoryRange range) throws Exception {
        log.debug("Range to retrieve: {}", range);
    }

    private static MaybeSource<HistoryRange> retrieveChunk(BackfillRequest request, HistoryRange range) throws Exception {
        return nextRangeChunk(range, request.chunkSize);
    }

    /**
     * The gap excludes both stored ends: first 10 and last 20 give (11;19). First 10 and last 11
     * give start 11 and end 10, which fails isValidRange, so nothing is emitted instead of the
     * constructor throwing.
     */
    private static MaybeSource<HistoryRange> computeRange(Pair2 pair) throws Exception {
        long start = ((HistoryData) pair.getFirst()).getSequenceNumber() + 1;
        long end = ((HistoryData) pair.getSecond()).getSequenceNumber() - 1;

        return HistoryRange.isValidRange(start, end)
                ? Maybe.just(new HistoryRange(start, end))
                : Maybe.empty();
    }

    private static void logCompleteRange(HistoryRange range) throws Exception {
        log.debug("Complete history range: {}", range);
    }

    /**
     * Single.zip fails if either record is missing, since the store's getters signal
     * NoSuchElementException on absent keys.
     */
    private Maybe<HistoryRange> createCompleteRange() {
        return Single
                .zip(historyCache.getFirstRecord(), historyCache.getLastRecord(), Pair2::new)
                .flatMapMaybe(BackfillBaseHistoryIteration::computeRange);
    }

    /**
     * The validity check runs first, so records are never written into a local history that is
     * about to be cleared.
     */
    private Maybe<List<HistoryData>> retrieveBackfill(BackfillRequest request, List<HistoryData> list) {
        return
                resetHistoryIfInvalid()
                        .andThen(storeRecords(request, list));
    }

    /**
     * An unwritten flag reads as invalid, so the first run clears local history once and marks it
     * valid; a valid flag completes without work.
     */
    private Completable resetHistoryIfInvalid() {
        return
                historyCache
                        .isHistoryDataValid()
                        .filter(BackfillBaseHistoryIteration::isNotValid)
                        .flatMapCompletable(this::discardLocalHistory);
    }

    /**
     * Emits only the top chunk: (11;19) with chunkSize 4 splits into (16;19), (12;15) and (11;11),
     * and only (16;19) is taken. A chunkSize below 1 makes splitFromEnd throw.
     */
    private static Maybe<HistoryRange> nextRangeChunk(HistoryRange range, int chunkSize) {
        return
                Flowable
                        .fromIterable(range.splitFromEnd(chunkSize))
                        .firstElement();
    }

    private MaybeTransformer<HistoryData, HistoryData> backfillTransformer() {
        return singleSource -> processBackfillStream(singleSource);
    }

    /**
     * The valid flag is set only after the clear completes, so a failed clear leaves it unset and
     * the next run clears again.
     */
    private CompletableSource discardLocalHistory(Boolean historyDataValid) {
        return
                historyDataRepository
                        .clear()
                        .doOnComplete(BackfillBaseHistoryIteration::logDiscarded)
                        .andThen(historyCache.setHistoryDataValid(true));
    }

    private static void logDiscarded() throws Exception {
        log.debug("Discarded local history.");
    }

    private static boolean isNotValid(Boolean valid) throws Exception {
        return !valid;
    }

}
