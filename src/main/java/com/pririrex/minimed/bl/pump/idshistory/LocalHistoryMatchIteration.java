/*
 * Checks that the last locally stored history record still matches the pump's record with the same
 * sequence number, and on a mismatch marks local history invalid and allows a base back-fill.
 * verifyLastRecordMatches reads the valid flag from HistoryStore, loads the last local record
 * through LocalHistoryLookup, fetches that one sequence number through PumpHistoryFetcher, and
 * compares the two by content. The two HistoryStore flags are written only on a mismatch, and in
 * that order.
 */
package com.pririrex.minimed.bl.pump.idshistory;

import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryData;

import io.reactivex.CompletableSource;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class LocalHistoryMatchIteration {

    private final static Logger log = LoggerFactory.getLogger("CheckLocalHistoryDataMatchesPumpIteration");

    private final HistoryStore historyStore;
    private final LocalHistoryLookup localHistory;
    private final PumpHistoryFetcher pumpHistory;

    LocalHistoryMatchIteration(
            HistoryStore historyStore, LocalHistoryLookup localHistory, PumpHistoryFetcher pumpHistory) {
        this.historyStore = historyStore;
        this.localHistory = localHistory;
        this.pumpHistory = pumpHistory;
    }

    /**
     * Completes without comparing when the valid flag is false or no local record exists. The done
     * message is logged in those cases too, because doOnComplete comes after every stage.
     */
    io.reactivex.Completable verifyLastRecordMatches() {
        return historyStore.isHistoryDataValid()
                .filter(LocalHistoryMatchIteration::isTrue)
                .flatMap(validPump -> loadLastLocalRecord(validPump))
                .doOnSuccess(LocalHistoryMatchIteration::logLastLocalRecord)
                .flatMapCompletable(this::compareWithPump)
                .doOnComplete(() -> logComparisonDone());
    }

    private static boolean isTrue(Boolean x) throws Exception {
        return x;
    }

    private io.reactivex.MaybeSource<HistoryData> loadLastLocalRecord(Boolean validPump) throws Exception {
        return localHistory.queryLastRecord();
    }

    private static void logLastLocalRecord(HistoryData record) throws Exception {
        log.debug("Last locally stored history data record: {}.", record);
    }

    /**
     * An empty pump answer is replaced by HistoryData.UNDEFINED and compared like a real record,
     * so the outcome then depends on that constant's fields.
     */
    private CompletableSource compareWithPump(HistoryData localRecord) throws Exception {
        final HistoryRange singleRecordRange = new HistoryRange(
                localRecord.getSequenceNumber(), localRecord.getSequenceNumber());
        return pumpHistory.fetchRecordsInRange(singleRecordRange)
                .filter(LocalHistoryMatchIteration::isNotEmpty)
                .toSingle(Collections.singletonList(HistoryData.UNDEFINED))
                .map(LocalHistoryMatchIteration::firstRecord)
                .doOnSuccess(LocalHistoryMatchIteration::logPumpRecord)
                .filter(remoteRecord -> isMismatch(localRecord, remoteRecord))
                .doOnSuccess(ignored -> logMismatch(ignored))
                .flatMapCompletable(trash -> reconnectPump(trash));
    }

    private static boolean isNotEmpty(List<HistoryData> remoteRecords) throws Exception {
        return !remoteRecords.isEmpty();
    }

    private static void logPumpRecord(HistoryData pumpRecord) throws Exception {
        log.debug("Record on the pump corresponding to the last locally stored history data record: {}.", pumpRecord);
    }

    /**
     * Only ever receives non-empty lists, because an empty one has already been replaced by the
     * one-element default.
     */
    private static HistoryData firstRecord(List<HistoryData> remoteRecords) throws Exception {
        return remoteRecords.get(0);
    }

    private static boolean isMismatch(
            HistoryData localRecord, HistoryData remoteRecord) throws Exception {
        return !isSameRecord(localRecord, remoteRecord);
    }

    /**
     * Compares event type, relative offset and event data bytes by content; the sequence number is
     * not part of the comparison.
     */
    private static boolean isSameRecord(HistoryData l, HistoryData r) {
        return l.getEventTypeValue() == r.getEventTypeValue()
                && l.getRelativeOffset() == r.getRelativeOffset()
                && Arrays.equals(l.getEventData(), r.getEventData());
    }

    private static void logMismatch(HistoryData ignored) throws Exception {
        log.warn("The last local pump history record does NOT match the same record on the pump.");
    }

    /**
     * Clears the valid flag first; the base back-fill flag is written only after that write
     * completes.
     */
    private CompletableSource reconnectPump(HistoryData trash) throws Exception {
        return historyStore.setHistoryDataValid(false).andThen(historyStore.setBaseBackfillAllowed(true));
    }

    private static void logComparisonDone() throws Exception {
        log.info("Done comparing the last local pump history record with the same record on the pump.");
    }
}
