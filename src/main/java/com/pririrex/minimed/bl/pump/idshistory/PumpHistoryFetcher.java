/*
 * Reads history records from the pump API and maps each one to HistoryData. The first-record and
 * last-record lookups retry once when the pump reports that no records were received. A range
 * fetch collects the returned records and works out which sequence numbers in the range are still
 * missing. It then fetches those sub-ranges again, recursively, and appends the results to a copy
 * of the first list. A range that yields nothing completes empty instead of emitting an empty
 * list.
 */
package com.pririrex.minimed.bl.pump.idshistory;

import com.pririrex.minimed.connect.ble.api.gatt.client.exchange.controlpoint.NoRecordsReceivedException;
import com.pririrex.minimed.data.pump.PumpTherapyDataApi;
import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryData;

import app.history.map.HistoryRefTimeTransformer;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Publisher;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class PumpHistoryFetcher {
    private static final Logger log = LoggerFactory.getLogger("PumpHistoryLookup");
    private final PumpTherapyDataApi api;
    private final HistoryRefTimeTransformer historyRefTimeTransformer;

    PumpHistoryFetcher(PumpTherapyDataApi api, HistoryRefTimeTransformer historyRefTimeTransformer) {
        this.api = api;
        this.historyRefTimeTransformer = historyRefTimeTransformer;
    }

    /**
     * retry(1) resubscribes to the API once, and only for NoRecordsReceivedException; a second
     * such error or any other error reaches the caller. doOnSubscribe sits below retry, so its log
     * line appears once per subscription rather than once per attempt.
     */
    Maybe<HistoryData> fetchFirstRecord() {
        return
                api
                        .firstHistoryRecord()
                        .retry(1L, PumpHistoryFetcher::isNoRecordsErrorForFirst)
                        .map(HistoryData::fromIddHistoryData)
                        .doOnSuccess(PumpHistoryFetcher::logRecord)
                        .doOnSubscribe(PumpHistoryFetcher::logFirstRecordRetrieval);
    }

    Maybe<HistoryData> fetchLastRecord() {
        return
                api
                        .lastHistoryRecord()
                        .retry(1L, PumpHistoryFetcher::isNoRecordsErrorForLast)
                        .map(HistoryData::fromIddHistoryData)
                        .doOnSuccess(PumpHistoryFetcher::logRecord)
                        .doOnSubscribe(PumpHistoryFetcher::logLastRecordRetrieval);
    }

    /**
     * For range (10;14) returning 10, 11 and 14, records 12 and 13 are missing, so (12;13) is
     * fetched and its records appended. If that fetch returns nothing, the result is just the
     * first three records. An empty first fetch skips the gap search and completes empty.
     */
    Maybe<List<HistoryData>> fetchRecordsInRange(HistoryRange range) {
        return
                fetchAllRecords(range.start, range.end)
                        .toList()
                        .filter(PumpHistoryFetcher::isNonEmpty)
                        .doOnSuccess(list -> PumpHistoryFetcher.logRetrievedRecords(range, list))
                        .doOnComplete(() -> PumpHistoryFetcher.logNoRecordsInRange(range))
                        .flatMap(list -> fetchMissingRecords(range, list))
                        .doOnSubscribe(subs -> PumpHistoryFetcher.logRangeRetrieval(range, subs));
    }

    private static void logLastRecordRetrieval(io.reactivex.disposables.Disposable subs) throws Exception {
        log.debug("Retrieving the last record.");
    }

    private static void logFirstRecordRetrieval(io.reactivex.disposables.Disposable subs) throws Exception {
        log.debug("Retrieving the first record.");
    }

    private static boolean isNoRecordsError(Throwable error) {
        return error instanceof NoRecordsReceivedException;
    }

    private static boolean isNoRecordsErrorForFirst(Throwable error) throws Exception {
        return isNoRecordsError(error);
    }

    private static boolean isNoRecordsErrorForLast(Throwable error) throws Exception {
        return isNoRecordsError(error);
    }

    /**
     * The retry resubscribes the whole range stream, so records emitted before the failing attempt
     * may be emitted again.
     */
    private Flowable<HistoryData> fetchAllRecords(Long start, Long end) {
        return api.allHistoryRecords(start, end)
                .retry(1, PumpHistoryFetcher::isNoRecordsError)
                .map(HistoryData::fromIddHistoryData)
                .doOnNext(PumpHistoryFetcher::logRecord);
    }

    /**
     * Missing ranges are fetched one after another through concatMap, and each fetched list is
     * added to a fresh copy of list, so the input list is left unchanged. With nothing missing,
     * the copy is emitted as is.
     */
    private MaybeSource<List<HistoryData>> fetchMissingRecords(HistoryRange range, List<HistoryData> list) throws Exception {
        List<HistoryRange> missingRanges = findMissingRanges(range, list);

        return Flowable.fromIterable(missingRanges)
                .doOnNext(PumpHistoryFetcher::logMissingRange)
                .concatMap(this::fetchRange)
                .collect(() -> copyList(list), List::addAll)
                .toMaybe();
    }

    private static List<HistoryData> copyList(List<HistoryData> list) throws Exception {
        return new ArrayList<>(list);
    }

    private static void logRetrievedRecords(HistoryRange range, List<HistoryData> list) throws Exception {
        log.debug("Retrieved {} records from range of {}.", list.size(), range);
    }

    private static void logNoRecordsInRange(HistoryRange range) throws Exception {
        log.debug("No records available in range of {}.", range);
    }

    private static boolean isNonEmpty(List<HistoryData> list) throws Exception {
        return !list.isEmpty();
    }

    private static void logRangeRetrieval(HistoryRange range, io.reactivex.disposables.Disposable subs) throws Exception {
        log.debug("Retrieving records in range of {}.", range);
    }

    private static void logMissingRange(HistoryRange range) throws Exception {
        log.debug("Range of records is missing: {}.", range);
    }

    private static void logRecord(HistoryData r) {
        log.debug("Record retrieved: {}", r);
    }

    /**
     * Sequence numbers outside range have no effect on removeAll, and a complete result gives no
     * missing ranges.
     */
    private static List<HistoryRange> findMissingRanges(HistoryRange range, List<HistoryData> list) {
        // ranges of the sequence numbers in range that were not retrieved
        List<Long> retrievedRecords = new ArrayList<>();
        for (HistoryData r: list) {
            retrievedRecords.add(r.getSequenceNumber());
        }
        List<Long> missingSequenceNumbers = range.toLongList();
        missingSequenceNumbers.removeAll(retrievedRecords);

        return HistoryRange.splitIntoRanges(missingSequenceNumbers);
    }

    /**
     * Each missing range goes through the full fetch-and-fill again, so gaps inside it are filled
     * the same way.
     */
    private Publisher<List<HistoryData>> fetchRange(HistoryRange range) throws Exception {
        return fetchRecordsInRange(range).toFlowable();
    }
}
