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
 * Back-fills the gap between the pump's current record and the reference sequence number, one
 * chunk per iteration.
 */
public class BackfillPastHistoryIteration extends BackfillIterationBase {

  private static final Logger log = LoggerFactory.getLogger("BackfillPastHistoryIteration");

  BackfillPastHistoryIteration(
      HistoryStore pumpConnection,
      PumpHistoryFetcher pumpHistory,
      LocalHistoryLookup localHistory,
      HistoryDataRepository history,
      Session logger) {

    // The superclass takes localHistory before pumpHistory, which is the reverse of this
    // constructor's parameter order.
    super(pumpConnection, localHistory, pumpHistory, history, logger);
  }

  @Override
  Logger getLogger() {
    return log;
  }

  /**
   * Continues only when iteration is allowed, the latest record is still missing, and no record
   * older than updateEventBeforeInHours is stored. If any gate fails, the result is
   * needNextIteration(false). A processed chunk yields needNextIteration(true) so that another
   * pass runs.
   */
  public Single<IterationResult> backfillPastHistory(BackfillRequest backfillRequest) {

    return isIterationAllowed()
        .x(BackfillPastHistoryIteration::isTrue)
        .w(valid -> backfillIfLatestMissing(valid))
        .w(latestMissing -> backfillIfOlderMissing(backfillRequest, latestMissing))
        .r(BackfillPastHistoryIteration::logBackfillStarted)
        .w(this::continueBackfill)
        .f(onStart("IdsHistory.BackfillPast"))
        .w(guard -> backfillPastRecords(backfillRequest, guard))
        .w(records -> fetchBackfillRecords(backfillRequest, records))
        .f(onFinish("IdsHistory.BackfillPast"))
        .r(BackfillPastHistoryIteration::logBackfilledCount)
        .H(BackfillPastHistoryIteration::toSuccess)
        .i(IterationResult.needNextIteration(false))
        .h0()
        .s(BackfillPastHistoryIteration::logBackfillError);
  }

  /**
   * Passes only while the current record is before the reference sequence number, meaning a gap
   * remains.
   */
  private MaybeSource backfillIfLatestMissing(Boolean flag) throws Exception {
    return isLatestRecordPresent()
        .x(BackfillPastHistoryIteration::isFalse);
  }

  /**
   * Stops once local history already holds a reference record older than updateEventBeforeInHours.
   */
  private MaybeSource backfillIfOlderMissing(
      BackfillRequest backfillRequest, Boolean validIds) throws Exception {
    return checkOlderRecordBackfilled(backfillRequest)
        .x(BackfillPastHistoryIteration::negate);
  }

  private static void logBackfillStarted(Boolean validTime) throws Exception {

    log.info("Started PAST history back-fill.");
  }

  private MaybeSource continueBackfill(Boolean guard) throws Exception {

    return prepareIteration();
  }

  private MaybeSource backfillPastRecords(BackfillRequest backfillRequest, Boolean guard) throws Exception {
    // fetchRange handles a remaining gap range. When no gap range remains, backfillLatestRecord
    // stores only the current record.
    return backfillRange(backfillRequest)
        .x(this::fetchRange, Maybe::t, this::backfillLatestRecord);
  }

  private MaybeSource fetchBackfillRecords(BackfillRequest request, List<HistoryData> records) throws Exception {
    return processRecords(request, records);
  }

  private static void logBackfilledCount(List<HistoryData> backfilled) throws Exception {
    log.info("Back-filled records: {}.", backfilled.size());
  }

  private static IterationResult toSuccess(List<HistoryData> backfilled) throws Exception {
    return IterationResult.needNextIteration(true);
  }

  private static void logBackfillError(Throwable error) throws Exception {
    log.warn("Error while back-filling: {}.", error.getMessage());
  }

  /**
   * For example, current 500 with reference 500 gives true, so nothing is missing at the latest
   * end.
   */
  private Single<Boolean> isLatestRecordPresent() {
    return Single
        .f0(pumpConnection.getCurrentRecord(), pumpConnection.getReferenceSequenceNumber(), Pair2::new)
        .y(BackfillPastHistoryIteration::isAtOrAfterReference)
        .u(BackfillPastHistoryIteration::logFirstRecordBackfilled);
  }

  /**
   * Any found reference record maps to true; finding none maps to false.
   */
  private Single<Boolean> checkOlderRecordBackfilled(BackfillRequest request) {
    final int backfill = request.updateEventBeforeInHours;
    return localHistory.findReferenceRecord(backfill)
        .H(BackfillPastHistoryIteration::alwaysTrue)
        .i0(Boolean.FALSE)
        .u(backfilled -> logOlderBackfilled(backfill, backfilled));
  }

  private Maybe<HistoryRange> backfillRange(BackfillRequest backfillRequest) {
    return streamMissingRanges()
        .doOnSuccess(BackfillPastHistoryIteration::logRemainingRange)
        .w(this::limitRange)
        .w(range -> selectRangeChunk(backfillRequest, range))
        .r(BackfillPastHistoryIteration::logRangeToRetrieve)
        .n(BackfillPastHistoryIteration::logNoMoreRecords);
  }

  @Override
  Maybe<List<HistoryData>> fetchRange(HistoryRange range) {
    // Marks range.start before the fetched records are emitted. It then appends the current record
    // if that record sits directly before the range.
    return super.fetchRange(range)
        .w(records -> emitRangeRecords(range, records))
        .w(records -> backfillMissingRecords(range, records));
  }

  private Maybe<List<HistoryData>> backfillLatestRecord() {
    return pumpConnection.getCurrentRecord().A(this::backfillSingleRecord);
  }

  private MaybeSource backfillSingleRecord(HistoryData record) throws Exception {
    return markSequence(record.getSequenceNumber()).h(Maybe.just(Collections.singletonList(record)));
  }

  private MaybeSource emitRangeRecords(HistoryRange range, List<HistoryData> records) throws Exception {
    return markSequence(range.start).h(Maybe.just(records));
  }

  private MaybeSource backfillMissingRecords(
      HistoryRange range, List<HistoryData> records) throws Exception {
    return backfillRangeRecords(range, records);
  }

  private static Maybe<HistoryRange> splitRangeToFirst(
      HistoryRange range, BackfillRequest backfillRequest) {
    // Only the first piece from split(chunkSize) is fetched. The rest of the gap is left for later
    // iterations.
    return Flowable.fromIterable(range.split(backfillRequest.chunkSize))
        .firstElement();
  }

  private Maybe<List<HistoryData>> backfillRangeRecords(
      HistoryRange range, final List<HistoryData> records) {
    // The current record is appended only when it immediately precedes range.start. For example,
    // current 199 with range 200..299 appends it and marks 199.
    return Flowable.fromIterable(records)
        .concatWith(pumpConnection.getCurrentRecord().B(record -> backfillRecordBefore(range, record)))
        .toList()
        .b0();
  }

  private Maybe<HistoryRange> streamMissingRanges() {
    return Single.f0(pumpConnection.getCurrentRecord(), pumpConnection.getReferenceSequenceNumber(), Pair2::new)
        .A(BackfillPastHistoryIteration::computeGapRange);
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

  private static SingleSource isAtOrAfterReference(Pair2<HistoryData, Long> currentWithRefIdx) throws Exception {
    return Single.G(currentWithRefIdx.first().getSequenceNumber() >= currentWithRefIdx.second());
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
   * The gap excludes both known ends. For example, current 100 and reference 150 give 101..149.
   * Current 149 gives 150..149, which goes to isValidRange before any value is emitted.
   */
  private static MaybeSource computeGapRange(Pair2<HistoryData, Long> currentWithRefIdx) throws Exception {
    long startRecord = currentWithRefIdx.first().getSequenceNumber() + 1;
    long finalRecord = currentWithRefIdx.second() - 1;
    if (HistoryRange.isValidRange(startRecord, finalRecord)) {
      return Maybe.just(new HistoryRange(startRecord, finalRecord));
    }

    return Maybe.empty();
  }

  private static Maybe<HistoryRange> selectRangeChunk(
      BackfillRequest backfillRequest, HistoryRange rangeChunk) {
    return splitRangeToFirst(rangeChunk, backfillRequest);
  }

  private Publisher backfillRecordBefore(HistoryRange range, HistoryData record) {
    return record.getSequenceNumber() + 1 == range.start
        ? markSequence(record.getSequenceNumber()).g(Flowable.just(record))
        : Flowable.empty();
  }
}
