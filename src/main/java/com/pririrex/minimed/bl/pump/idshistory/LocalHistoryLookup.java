package com.pririrex.minimed.bl.pump.idshistory;

import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryData;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;

import app.history.HistoryDataRepository;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.history.map.HistoryDataWithRefTime;
import app.history.map.HistoryRefTimeTransformer;
import app.history.map.HistoryReferenceTimeUtils;

import app.factory.Pair2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads pump history records from the local store. Every query is subscribed with
 * subscribeOn(Schedulers.io()), so new queries should do the same.
 */
class LocalHistoryLookup {

    private static final Logger log = LoggerFactory.getLogger("LocalHistoryLookup");

    private final HistoryDataRepository historyDb;
    private final HistoryRefTimeTransformer transformer;

    LocalHistoryLookup(HistoryDataRepository historyDb, HistoryRefTimeTransformer transformer) {
        this.historyDb = historyDb;
        this.transformer = transformer;
    }

    /**
     * Takes only the first element of the last-record query. It completes with no value when the
     * store holds no records.
     */
    Maybe<HistoryData> queryLastRecord() {
        return historyDb.query(historyDb.queryFactory().queryLastRecord())
                .subscribeOn(Schedulers.io())
                .firstElement();
    }

    /**
     * Both bounds go unchanged to queryRangeOfSeqNumbers, which decides whether they are
     * inclusive.
     */
    Flowable<HistoryData> queryRecordsInRange(Long startSeqNumber, Long endSeqNumber) {
        return historyDb.query(historyDb.queryFactory().queryRangeOfSeqNumbers(startSeqNumber, endSeqNumber))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Loads the locally stored records from the oldest one up to, but not including, the reference record
     * found by {@link #findReferenceRecord(int)} for {@code hoursOld}.
     *
     * @param hoursOld the minimum age in hours of the reference record
     * @return the non-empty list of records in that range, or empty if there are none
     */
    Maybe<List<HistoryData>> loadHistoryOlderThan(int hoursOld) {
        // The oldest record must be loaded first because it fixes the range start. With an empty
        // store, the later steps never run and the result is empty.
        return queryFirstRecord()
                // Log oldest available record
                .doOnSuccess(LocalHistoryLookup::logOldestAvailableRecord)
                // Load hoursOld reference record (if it exists) and return seq. number range
                .flatMap(firstRecord -> loadRangeBeforeReference(hoursOld, firstRecord))
                // Load records in given range
                .flatMap(this::hasRecordsInRange);
    }

    Maybe<HistoryData> queryFirstRecord() {
        return historyDb.query(historyDb.queryFactory().queryFirstRecord())
                .subscribeOn(Schedulers.io())
                .firstElement();
    }

    /**
     * Builds the range from the oldest stored record up to one before the reference record. For
     * example, oldest 100 and reference 150 give 100..149. If no reference record is found, the
     * result is empty.
     */
    private Maybe<HistoryRange> loadRangeBeforeReference(
            int hoursOld, final HistoryData firstRecord) {
        return findReferenceRecord(hoursOld)
                .doOnSuccess(LocalHistoryLookup::logOldestRelevantRecord)
                .filter(firstRecordInRange -> isNonEmptyRange(firstRecord, firstRecordInRange))
                .map(firstRecordInRange -> toSeqRange(firstRecord, firstRecordInRange));
    }

    private static void logOldestAvailableRecord(HistoryData record) throws Exception {
        log.debug("Oldest available record: {}.", record.getSequenceNumber());
    }

    private static void logOldestRelevantRecord(HistoryData firstRecordInRange) throws Exception {
        log.debug("Oldest relevant record: {}.", firstRecordInRange.getSequenceNumber());
    }

    private static boolean isNonEmptyRange(
            HistoryData firstRecord, HistoryData referenceRecordInRange) throws Exception {
        // Must check the same bounds that toSeqRange builds, so change the two together. A
        // reference equal to the oldest record gives the candidate 100..99.
        return HistoryRange.isValidRange(firstRecord.getSequenceNumber(), referenceRecordInRange.getSequenceNumber() - 1);
    }

    private static HistoryRange toSeqRange(HistoryData firstRecord, HistoryData firstRecordInRange) throws Exception {
        return new HistoryRange(
                firstRecord.getSequenceNumber(),
                firstRecordInRange.getSequenceNumber() - 1);
    }

    /**
     * A range whose query returns no rows produces no list rather than an empty one.
     */
    private Maybe<List<HistoryData>> hasRecordsInRange(HistoryRange range) throws Exception {
        return queryRecordsInRange(range.start, range.end)
                .toList()
                .filter(LocalHistoryLookup::isNotEmpty);
    }

    private static boolean isNotEmpty(List<HistoryData> r) throws Exception {
        return !r.isEmpty();
    }

    /**
     * Finds the last reference time record that is more than {@code ageHours} hours older than the latest
     * reference time.
     *
     * @param ageHours the age to search for
     * @return the found record, or empty if there is none.
     * @throws IllegalArgumentException if hours is negative.
     */
    Maybe<HistoryData> findReferenceRecord(int ageHours) {
        // Rejected at call time, before anything is subscribed.
        if (ageHours < 0) {
            throw new IllegalArgumentException("ageHours can't be negative.");
        }

        // For example, 3 hours gives 10800 seconds.
        final long ageSeconds = TimeUnit.HOURS.toSeconds(ageHours);

        // cache() lets the query run once even though it is subscribed twice: once for the latest
        // element and once for the filtering pass.
        final Flowable<HistoryDataWithRefTime> refTimesSource = historyDb.query(historyDb.queryFactory().queryAllAscBySeqNumber())
                .subscribeOn(Schedulers.io())
                .compose(transformer)
                .map(Pair2::getSecond)
                .cache();

        // "latest" is the last transformed record of any kind; only the candidates are restricted
        // to reference times. The comparison is strict, so a record exactly ageSeconds before
        // latest is not matched. An empty store gives an empty result.
        return refTimesSource
                .lastElement() // get last reference time
                .flatMap(latest -> refTimesSource
                        .filter(HistoryReferenceTimeUtils::isReferenceTime)
                        .filter(rec -> HistoryReferenceTimeUtils.durationBetween(rec, latest) > ageSeconds)
                        .lastElement()
                        .map(data -> data.data))
                .doOnSuccess(record -> logReferenceTimeFound(ageHours, record))
                .doOnComplete(() -> logNoReferenceTime(ageHours))
                .doOnSubscribe(found -> logRetrievingReferenceTimes(ageHours, found));
    }

    private static void logReferenceTimeFound(int ageHours, HistoryData record) throws Exception {
        log.debug("Found reference time older than {} hours: {}.", ageHours, record);
    }

    private static void logNoReferenceTime(int hours) throws Exception {
        log.debug("No reference time older than {} hours.", hours);
    }

    private static void logRetrievingReferenceTimes(int ageHours, Disposable subscription) throws Exception {
        log.debug("Retrieving reference times older than {}.", ageHours);
    }
}
