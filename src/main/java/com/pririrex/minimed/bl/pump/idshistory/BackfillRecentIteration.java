/*
 * Runs one RECENT backfill step, which fills the gap between the newest requested sequence number
 * and the last pump record one chunk per call. The chain first checks the cached history validity.
 * It then gets the last pump record, fetching it from the pump only when new history is flagged,
 * and stops when the local store already reaches it. Next it computes the missing range. It gives
 * up and allows BASE when the range exceeds maxRecentRange, and it skips when the session is not
 * active and more than maxMissing records are missing. Otherwise it loads the first chunk, appends
 * the last pump record when adjacent, stores and trims, and advances the newest requested number.
 * With no gap, it stores just the last record.
 */
package com.pririrex.minimed.bl.pump.idshistory;

import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryData;

import app.history.HistoryDataRepository;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;

import session.Session;

import org.reactivestreams.Publisher;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
public class BackfillRecentIteration extends BackfillIterationBase {

    private static final Logger log = LoggerFactory.getLogger("BackfillRecentHistoryIteration");

    /**
     * The parameter order differs from the superclass constructor, with the fetcher before the
     * lookup here, and the super call puts them back in the superclass order.
     */
    BackfillRecentIteration(HistoryStore historyCache,
                            PumpHistoryFetcher pumpHistoryFetcher,
                            LocalHistoryLookup localHistoryLookup,
                            HistoryDataRepository historyDataRepository,
                            Session session) {
        super(historyCache, localHistoryLookup, pumpHistoryFetcher, historyDataRepository, session);
    }

    @Override
    Logger getLogger() {
        return log;
    }

    /**
     * Retrieve and store the newest records, starting from the one after the newest requested record.
     * Nothing is loaded when the history data is not valid or the last pump record is already back-filled.
     *
     * @param request {@link BackfillRequest}.
     * @return {@link IterationResult} emitted after backfill.
     */
    public Single<IterationResult> iterateRecent(BackfillRequest request) {
        // Any step that emits nothing ends as IterationResult.of(false) through toSingle. That
        // covers invalid or missing local history, a last record already back-filled, a missing
        // range skipped for its length or for inactive mode, and no cached last record. Any stored
        // list gives true, and errors pass on after the warning.
        return firstRecordValidity()
                .filter(BackfillRecentIteration::isTrue)
                .flatMap(__ -> newHistoryStream())
                .flatMap(this::isNotBackfilled)
                .doOnSuccess(l -> log.info("Started RECENT history back-fill."))
                .flatMap(b -> backfillRecentRanges(request, b))
                .doOnSuccess(hs -> log.info("Back-filled records: {}.", hs.size()))
                .map(BackfillRecentIteration::newBackfillResult)
                .toSingle(IterationResult.of(false))
                .doOnError(t -> log.warn("Error while back-filling: {}.", t.getMessage()));
    }

    private Maybe<HistoryRange> missingRangesStream() {
        // Example: newest requested 200 and last pump record 250 give the range 201..249. The last
        // record is left out of the range because emitIfAdjacent or lastRecordList adds it.
        return historyCache.getNewestRequestedRecord()
                .flatMapMaybe(this::missingRangeFor)
                .doOnSuccess(r -> log.debug("Complete missing range: {}.", r))
                .flatMap(this::validateRange);
    }

    private static Maybe<HistoryRange> splitRecentRanges(HistoryRange range, BackfillRequest request) {
        // Only the first chunk of the split is used, so a long gap takes several calls. The caller
        // keeps calling because a stored chunk yields needNextIteration true.
        return Flowable.fromIterable(range.splitFromStart(request.chunkSize))
                .firstElement()
                .doOnSuccess(r -> log.debug("Range to retrieve: {}.", r));
    }

    private Maybe<List<HistoryData>> concatMissingRecords(HistoryRange range, List<HistoryData> records) {
        // concatWith subscribes to this only after the chunk's records have been emitted, so the
        // cached last record is read last and lands at the end of the list.
        Flowable<HistoryData> lastRecord = historyCache.getLastRecord()
                .flatMapPublisher(last -> emitIfAdjacent(range, last));

        return Flowable.fromIterable(records)
                .concatWith(lastRecord)
                .toList().toMaybe();
    }

    private Maybe<HistoryData> newHistoryStream() {
        // When the flag is set, the last record is fetched from the pump and cached, and then the
        // flag is cleared. Otherwise, or when the pump returns nothing, the cached last record is
        // used and the flag stays as it was.
        return historyCache.hasNewHistory()
                .filter(r -> r)
                .flatMap(b -> lastRecordStream())
                .flatMap(r -> clearNewHistoryAndEmit(r))
                .switchIfEmpty(historyCache.getLastRecord().toMaybe());
    }

    private Maybe<Boolean> isNotBackfilled(HistoryData last) throws Exception {
        // Newest local record already reaches the last from PUMP - nothing to do anymore.
        return isLastPumpRecordBackfilled().filter(BackfillRecentIteration::negate);
    }

    private Maybe<List<HistoryData>> backfillRecentRanges(BackfillRequest request, Boolean b) throws Exception {
        // No missing range means there is no gap before the last pump record, so only that record
        // is stored. An error from validateRange passes through unchanged.
        return missingRangesStream()
                .flatMap(range -> backfillChunk(request, range),
                        Maybe::error,
                        () -> lastRecordList(request));
    }

    private Maybe<List<HistoryData>> backfillChunk(BackfillRequest request, HistoryRange range) throws Exception {
        // The device name is set only after the active-mode check passes. backfillErrorHandler
        // clears it after the chunk is stored or fails. A range skipped for length or inactivity
        // completes empty and never touches it.
        return recentRangeOrSkip(range, request)
                .flatMap(chunk -> backfillRange(request, chunk))
                .compose(withDeviceName("IdsHistory.BackfillRecent"))
                .flatMap(b -> fetchMissingRanges(range, request, b))
                .compose(backfillErrorHandler("IdsHistory.BackfillRecent"));
    }

    private Maybe<Boolean> backfillRange(BackfillRequest request, HistoryRange range) throws Exception {
        return backfillWhenActive(range, request);
    }

    private Maybe<List<HistoryData>> fetchMissingRanges(HistoryRange range, BackfillRequest request, Boolean b) throws Exception {
        // Loads the first chunk, stores and trims its records, and then advances newest requested
        // from that chunk.
        return splitRecentRanges(range, request)
                .flatMap(chunk -> loadRecordsInRange(chunk)
                        .flatMap(fs -> storeRecords(request, fs))
                        .flatMap(fs -> storeRecordsAndEmit(chunk, fs)));
    }

    private Maybe<List<HistoryData>> collectMissing(HistoryRange range, List<HistoryData> firstBatch) throws Exception {
        return concatMissingRecords(range, firstBatch);
    }

    /**
     * Newest requested moves to range.end, or to the appended last record, once the records are
     * written. A storage failure leaves it where it was, so the range is requested again.
     */
    private Maybe<List<HistoryData>> storeRecordsAndEmit(HistoryRange range, List<HistoryData> records) throws Exception {
        // Example: chunk 201..249 with record 250 appended gives newestSequence(249, records) =
        // 250.
        return updateNewestRequested(newestSequence(range.end, records))
                .andThen(Maybe.just(records));
    }

    @Override
    Maybe<List<HistoryData>> loadRecordsInRange(HistoryRange range) {
        // Overrides the base load so that every range load in this class also appends the last
        // pump record when that record directly follows the range.
        return super.loadRecordsInRange(range)
                .flatMap(fs -> collectMissing(range, fs));
    }

    private Maybe<HistoryRange> recentRangeOrSkip(HistoryRange range, BackfillRequest request) {
        // Example: with a limit of 1000 and a gap of 1500, history is marked invalid and BASE is
        // allowed. Later RECENT calls then stop at firstRecordValidity until the validity flag is
        // set again.
        return range.length() > request.maxRecentRange
                ? historyCache.setHistoryDataValid(false)
                .andThen(historyCache.setBaseBackfillAllowed(true))
                .andThen(Maybe.<HistoryRange>empty())
                .doOnComplete(() -> log.warn("Back-fill of recent records is NOT feasible."))

                : Maybe.just(range);
    }

    private static boolean isTrue(Boolean b) throws Exception {
        return b;
    }

    private static boolean negate(Boolean b) throws Exception {
        return !b;
    }


    private static IterationResult newBackfillResult(List<HistoryData> records) throws Exception {
        // The loop in the caller ends only through the of(false) default in iterateRecent, when a
        // later call finds nothing to do.
        return IterationResult.of(true); // always need next iteration!
    }

    private Maybe<HistoryData> clearNewHistoryAndEmit(HistoryData data) throws Exception {
        return historyCache.setHasNewHistory(false)
                .andThen(Maybe.just(data));
    }

    private Maybe<List<HistoryData>> lastRecordList(BackfillRequest request) {
        // The cached last record is wrapped in a one-element list before toMaybe, and storeRecords
        // then writes that list and trims.
        return historyCache.getLastRecord()
                .map(Collections::singletonList)
                .toMaybe()
                .flatMap(last -> storeRecords(request, last))
                .flatMap(last -> storeLastRecord(last));
    }

    private Maybe<List<HistoryData>> storeLastRecord(List<HistoryData> last) throws Exception {
        // The list always has exactly one element, built by singletonList in lastRecordList, so
        // get(0) is the last pump record.
        return updateNewestRequested(last.get(0).getSequenceNumber())
                .andThen(Maybe.just(last));
    }

    private Maybe<HistoryRange> missingRangeFor(Long newest) throws Exception {
        return historyCache.getLastRecord()
                .flatMapMaybe(last -> missingRangeBefore(newest, last));
    }

    private Maybe<Boolean> isLastPumpRecordBackfilled() {
        return localHistoryLookup.queryLastRecord()
                .flatMap(this::isLastRecordInRange)
                .doOnSuccess(b -> log.debug("Last pump record back-filled: {}.", b));
    }

    private Maybe<Boolean> isLastRecordInRange(HistoryData lastLocal) throws Exception {
        return historyCache.getLastRecord()
                .flatMapMaybe(lastPump -> isAtOrAfter(lastLocal, lastPump));
    }

    private Maybe<Boolean> backfillWhenActive(HistoryRange range, BackfillRequest request) {
        // Example: not active, maxMissing 50 and a range of 30 proceeds. A range of 80 completes
        // empty and resets the session, which skips the chunk.
        return session.observeReady()
                .doOnSuccess(active -> log.debug("Active mode: {}, MissingRecentRecords: {}", active, range.length()))
                .flatMap(active -> Single.just(active || range.length() <= request.maxMissing))
                .filter(t -> t)
                .doOnComplete(session::reset)
                .doOnComplete(() -> getLogger().debug("Need Active mode, skipping the iteration."));
    }

    /**
     * Example: range ends at 249 and the last record is 250, so 250 is emitted, and marked
     * requested once stored.
     */
    private Publisher<HistoryData> emitIfAdjacent(HistoryRange range, HistoryData last) throws Exception {
        if (last.getSequenceNumber() - 1 == range.end) {
            // The last pump record directly follows the range: append it; it is marked as
            // requested once stored.
            return Flowable.just(last);
        }
        return Flowable.empty();
    }

    private static Maybe<HistoryRange> missingRangeBefore(Long newest, HistoryData last) throws Exception {
        // Both known records are excluded: newest was already requested, and the last record is
        // added separately. HistoryRange.isValidRange decides whether begin..end still forms a
        // range.
        long begin = newest + 1;
        long end = last.getSequenceNumber() - 1;

        if (HistoryRange.isValidRange(begin, end)) {
            return Maybe.just(new HistoryRange(begin, end));
        } else {
            return Maybe.empty();
        }
    }

    private static Maybe<Boolean> isAtOrAfter(HistoryData lastLocal, HistoryData lastPump) throws Exception {
        // Example: local 250 and pump 250 give true, so isNotBackfilled filters it out and the
        // iteration ends as of(false).
        return Maybe.just(lastLocal.getSequenceNumber() >= lastPump.getSequenceNumber());
    }
}
