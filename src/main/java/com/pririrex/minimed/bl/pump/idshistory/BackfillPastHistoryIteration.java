/*
 * Runs one step of filling local history backwards from the oldest requested sequence number
 * toward the pump's first record (historyCache.getFirstRecord), and reports through
 * IterationResult whether anything was stored. backfillPastHistory checks three things in order
 * before doing any work: the base validity flag, a first record still below the oldest requested
 * marker, and no local reference record older than updateEventBeforeInHours. It then waits for
 * active mode, picks one chunk of the gap between the two markers, loads and stores it, and
 * updates the oldest requested marker from what was stored. When no gap is left, only the first
 * record is stored and set as the marker, so the next call's marker check stops the back-fill.
 */
package com.pririrex.minimed.bl.pump.idshistory;

import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryData;

import app.history.HistoryDataRepository;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

import java.util.Collections;
import java.util.List;

import session.Session;

import app.factory.Pair2;

import org.reactivestreams.Publisher;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Back-fills the gap between the pump's first record and the oldest requested record, one
 * chunk per iteration.
 */
public class BackfillPastHistoryIteration extends BackfillIterationBase {

  private static final Logger log = LoggerFactory.getLogger("BackfillPastHistoryIteration");

  /**
   * Passes localHistory to the base constructor ahead of pumpHistory, because the base takes them
   * in that order rather than in this constructor's order.
   */
  BackfillPastHistoryIteration(
      HistoryStore pumpConnection,
      PumpHistoryFetcher pumpHistory,
      LocalHistoryLookup localHistory,
      HistoryDataRepository history,
      Session logger) {

    super(pumpConnection, localHistory, pumpHistory, history, logger);
  }

  @Override
  Logger getLogger() {
    return log;
  }

  /**
   * A stage that filters to empty skips every later stage down to defaultIfEmpty, which gives
   * IterationResult.of(false). Any stored list gives IterationResult.of(true), even an empty one.
   * Errors that get past backfillErrorHandler are logged by doOnError and still reach the
   * subscriber.
   */
  public Single<IterationResult> backfillPastHistory(BackfillRequest backfillRequest) {

    return firstRecordValidity()
        .filter(BackfillPastHistoryIteration::isTrue)
        .flatMap(valid -> backfillIfLatestMissing(valid))
        .flatMap(latestMissing -> backfillIfOlderMissing(backfillRequest, latestMissing))
        .doOnSuccess(BackfillPastHistoryIteration::logBackfillStarted)
        .flatMap(this::continueBackfill)
        .compose(withDeviceName("IdsHistory.BackfillPast"))
        .flatMap(guard -> backfillPastRecords(backfillRequest, guard))
        .compose(backfillErrorHandler("IdsHistory.BackfillPast"))
        .doOnSuccess(BackfillPastHistoryIteration::logBackfilledCount)
        .map(BackfillPastHistoryIteration::toSuccess)
        .defaultIfEmpty(IterationResult.of(false))
        .toSingle()
        .doOnError(BackfillPastHistoryIteration::logBackfillError);
  }

  /**
   * Continues only while isLatestRecordPresent is false, that is, while the first record sits
   * below the oldest requested marker; otherwise the chain ends empty.
   */
  private MaybeSource<Boolean> backfillIfLatestMissing(Boolean flag) throws Exception {
    return isLatestRecordPresent()
        .filter(BackfillPastHistoryIteration::isFalse);
  }

  /**
   * Continues only when no local reference record older than updateEventBeforeInHours exists,
   * since a found one counts as older history already back-filled.
   */
  private MaybeSource<Boolean> backfillIfOlderMissing(
      BackfillRequest backfillRequest, Boolean validIds) throws Exception {
    return checkOlderRecordBackfilled(backfillRequest)
        .filter(BackfillPastHistoryIteration::negate);
  }

  private static void logBackfillStarted(Boolean validTime) throws Exception {

    log.info("Started PAST history back-fill.");
  }

  /**
   * Holds the chain until awaitActiveMode emits; if it completes empty, the step ends with a false
   * result.
   */
  private MaybeSource<Boolean> continueBackfill(Boolean guard) throws Exception {

    return awaitActiveMode();
  }

  /**
   * The three-mapper Maybe.flatMap sends a found range to the chunk path, passes errors on
   * unchanged, and sends an empty range result to the single-record path. In both paths storing
   * comes before updateOldestRequested, so a failed or empty store leaves the marker unchanged and
   * the next iteration computes the same chunk again.
   */
  private MaybeSource<List<HistoryData>> backfillPastRecords(BackfillRequest backfillRequest, Boolean guard) throws Exception {
    // fetchRange handles a remaining gap range. When no gap range remains, backfillLatestRecord
    // stores only the current record. Either way the oldest requested marker moves after storing.
    return backfillRange(backfillRequest)
        .flatMap(range -> loadRecordsInRange(range)
                .flatMap(records -> fetchBackfillRecords(backfillRequest, records))
                .flatMap(records -> emitRangeRecords(range, records)),
            Maybe::error,
            () -> backfillLatestRecord()
                .flatMap(records -> fetchBackfillRecords(backfillRequest, records))
                .flatMap(this::backfillSingleRecord));
  }

  private MaybeSource<List<HistoryData>> fetchBackfillRecords(BackfillRequest request, List<HistoryData> records) throws Exception {
    return storeRecords(request, records);
  }

  private static void logBackfilledCount(List<HistoryData> backfilled) throws Exception {
    log.info("Back-filled records: {}.", backfilled.size());
  }

  private static IterationResult toSuccess(List<HistoryData> backfilled) throws Exception {
    return IterationResult.of(true);
  }

  private static void logBackfillError(Throwable error) throws Exception {
    log.warn("Error while back-filling: {}.", error.getMessage());
  }

  /**
   * Example: a first record of 99 with oldest requested 300 gives 99 >= 300, which is false, so
   * back-fill goes on; once the marker has been set to 99 the check is true and the step stops. An
   * error from either source fails the step.
   */
  private Single<Boolean> isLatestRecordPresent() {
    return Single
        .zip(historyCache.getFirstRecord(), historyCache.getOldestRequestedRecord(), Pair2::new)
        .flatMap(BackfillPastHistoryIteration::isAtOrAfterReference)
        .doOnSuccess(BackfillPastHistoryIteration::logFirstRecordBackfilled);
  }

  /**
   * Maps a found record to true and an empty result to false. A negative updateEventBeforeInHours
   * makes findReferenceRecord throw, and because this runs inside the calling flatMap that becomes
   * a stream error.
   */
  private Single<Boolean> checkOlderRecordBackfilled(BackfillRequest request) {
    final int backfill = request.updateEventBeforeInHours;
    return localHistoryLookup.findReferenceRecord(backfill)
        .map(BackfillPastHistoryIteration::alwaysTrue)
        .toSingle(Boolean.FALSE)
        .doOnSuccess(backfilled -> logOlderBackfilled(backfill, backfilled));
  }

  /**
   * Ends empty, and logs that nothing is left, when there is no gap, when validateRange drops the
   * range, or when splitting yields no chunk.
   */
  private Maybe<HistoryRange> backfillRange(BackfillRequest backfillRequest) {
    return streamMissingRanges()
        .doOnSuccess(BackfillPastHistoryIteration::logRemainingRange)
        .flatMap(this::validateRange)
        .flatMap(range -> selectRangeChunk(backfillRequest, range))
        .doOnSuccess(BackfillPastHistoryIteration::logRangeToRetrieve)
        .doOnComplete(BackfillPastHistoryIteration::logNoMoreRecords);
  }

  /**
   * If the base load ends empty, the append step never runs, so this path never stores the first
   * record on its own.
   */
  @Override
  Maybe<List<HistoryData>> loadRecordsInRange(HistoryRange range) {
    // Appends the current record if that record sits directly before the range. The oldest
    // requested marker is moved only after the records are stored.
    return super.loadRecordsInRange(range)
        .flatMap(records -> backfillMissingRecords(range, records));
  }

  /**
   * Never completes empty: it either emits the first record as a one-element list or fails.
   */
  private Maybe<List<HistoryData>> backfillLatestRecord() {
    return historyCache.getFirstRecord().map(Collections::singletonList).toMaybe();
  }

  /**
   * Sets the first element's sequence number as the new oldest requested marker, then re-emits the
   * list; the list must hold at least one record.
   */
  private MaybeSource<List<HistoryData>> backfillSingleRecord(List<HistoryData> records) throws Exception {
    return updateOldestRequested(records.get(0).getSequenceNumber()).andThen(Maybe.just(records));
  }

  /**
   * oldestSequence works out the new marker from range.start and the stored records; the list is
   * emitted only after that update completes.
   */
  private MaybeSource<List<HistoryData>> emitRangeRecords(HistoryRange range, List<HistoryData> records) throws Exception {
    return updateOldestRequested(oldestSequence(range.start, records)).andThen(Maybe.just(records));
  }

  private MaybeSource<List<HistoryData>> backfillMissingRecords(
      HistoryRange range, List<HistoryData> records) throws Exception {
    return backfillRangeRecords(range, records);
  }

  /**
   * Takes only the first element of splitFromEnd(chunkSize), so each iteration handles one chunk;
   * a split that yields nothing gives an empty Maybe.
   */
  private static Maybe<HistoryRange> splitRangeToFirst(
      HistoryRange range, BackfillRequest backfillRequest) {
    return Flowable.fromIterable(range.splitFromEnd(backfillRequest.chunkSize))
        .firstElement();
  }

  /**
   * Keeps the loaded records in their order and puts the first record, when it qualifies, at the
   * end of the list.
   */
  private Maybe<List<HistoryData>> backfillRangeRecords(
      HistoryRange range, final List<HistoryData> records) {
    // The current record is appended only when it immediately precedes range.start. For example,
    // current 199 with range 200..299 appends it, and 199 is marked once stored.
    return Flowable.fromIterable(records)
        .concatWith(historyCache.getFirstRecord().flatMapPublisher(record -> backfillRecordBefore(range, record)))
        .toList()
        .toMaybe();
  }

  /**
   * Pairs the first record with the oldest requested sequence number; if either source fails, the
   * range lookup fails.
   */
  private Maybe<HistoryRange> streamMissingRanges() {
    return Single.zip(historyCache.getFirstRecord(), historyCache.getOldestRequestedRecord(), Pair2::new)
        .flatMapMaybe(BackfillPastHistoryIteration::computeGapRange);
  }

  private static void logRemainingRange(HistoryRange remainingRange) throws Exception {
    log.debug("Complete remaining range: {}", remainingRange);
  }

  private static void logRangeToRetrieve(HistoryRange rangeToRetrieve) throws Exception {
    log.debug("Range to retrieve: {}", rangeToRetrieve);
  }

  private static void logNoMoreRecords() throws Exception {
    log.debug("No more records to retrieve.");
  }

  private static SingleSource<Boolean> isAtOrAfterReference(Pair2<HistoryData, Long> currentWithRefIdx) throws Exception {
    return Single.just(currentWithRefIdx.getFirst().getSequenceNumber() >= currentWithRefIdx.getSecond());
  }

  private static void logFirstRecordBackfilled(Boolean isAtOrAfterReferenceRecord) throws Exception {
    log.debug("First Pump Record back-filled: {}", isAtOrAfterReferenceRecord);
  }

  private static Boolean alwaysTrue(HistoryData record) throws Exception {
    // A found reference record counts as back-filled.
    return true;
  }

  private static void logOlderBackfilled(int backfilledOffset, Boolean backfilled) throws Exception {
    log.debug("Record older than {} back-filled: {}", backfilledOffset, backfilled);
  }

  private static boolean isTrue(Boolean b) throws Exception {
    return b;
  }

  private static boolean isFalse(Boolean b) throws Exception {
    return !b;
  }

  private static boolean negate(Boolean b) throws Exception {
    return !b;
  }

  /**
   * Example: a first record of 99 and oldest requested 300 give 100..299, with both markers
   * excluded. Bounds that HistoryRange.isValidRange rejects give an empty Maybe, which leads to
   * the single-record path.
   */
  private static MaybeSource<HistoryRange> computeGapRange(Pair2<HistoryData, Long> currentWithRefIdx) throws Exception {
    long startRecord = currentWithRefIdx.getFirst().getSequenceNumber() + 1;
    long finalRecord = currentWithRefIdx.getSecond() - 1;
    if (HistoryRange.isValidRange(startRecord, finalRecord)) {
      return Maybe.just(new HistoryRange(startRecord, finalRecord));
    }

    return Maybe.empty();
  }

  private static Maybe<HistoryRange> selectRangeChunk(
      BackfillRequest backfillRequest, HistoryRange rangeChunk) {
    return splitRangeToFirst(rangeChunk, backfillRequest);
  }

  /**
   * Example: record 199 with range 200..299 emits the record; record 150 with the same range emits
   * nothing.
   */
  private Publisher<HistoryData> backfillRecordBefore(HistoryRange range, HistoryData record) {
    return record.getSequenceNumber() + 1 == range.start
        ? Flowable.just(record)
        : Flowable.empty();
  }
}
