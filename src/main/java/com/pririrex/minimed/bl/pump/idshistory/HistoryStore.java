/*
 * Persists back-fill state under fixed keys in a KeyedRepository. This covers the has-new-history,
 * history-data-valid and base-backfill-allowed flags, the first and last pump records, and the
 * oldest and newest requested sequence numbers. Each setter runs the repository write and drops
 * its result. Getters turn an absent key into a default or an error, and clearAll removes every
 * key.
 */
package com.pririrex.minimed.bl.pump.idshistory;

import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryData;
import com.pririrex.minimed.data.repository.KeyedRepository;

import io.reactivex.Completable;
import io.reactivex.Single;

class HistoryStore {
    private static final String KEY_IDS_HISTORY_HAS_NEW_HISTORY = "KEY_IDS_HISTORY_HAS_NEW_HISTORY";
    private static final String KEY_IDS_HISTORY_HISTORY_DATA_VALID = "KEY_IDS_HISTORY_HISTORY_DATA_VALID";
    private static final String KEY_IDS_HISTORY_FIRST_PUMP_RECORD = "KEY_IDS_HISTORY_FIRST_PUMP_RECORD";
    private static final String KEY_IDS_HISTORY_LAST_PUMP_RECORD = "KEY_IDS_HISTORY_LAST_PUMP_RECORD";
    private static final String KEY_IDS_HISTORY_OLDEST_REQUESTED_RECORD = "KEY_IDS_HISTORY_OLDEST_REQUESTED_RECORD";
    private static final String KEY_IDS_HISTORY_NEWEST_REQUESTED_RECORD = "KEY_IDS_HISTORY_NEWEST_REQUESTED_RECORD";
    private static final String KEY_IDS_HISTORY_BASE_BACKFILL_ALLOWED = "KEY_IDS_HISTORY_BASE_BACKFILL_ALLOWED";

    private final KeyedRepository repository;

    HistoryStore(KeyedRepository repository) {
        this.repository = repository;
    }

    /**
     * The write's emitted value is discarded, so callers see only completion or the write's error.
     */
    Completable setHasNewHistory(boolean hasNewHistory) {
        return repository.add(KEY_IDS_HISTORY_HAS_NEW_HISTORY, hasNewHistory).ignoreElement();
    }

    /**
     * Reads false when the key was never written; isHistoryDataValid defaults the same way, so a
     * fresh local history counts as invalid.
     */
    Single<Boolean> hasNewHistory() {
        return repository.get(KEY_IDS_HISTORY_HAS_NEW_HISTORY, Boolean.class).toSingle(false);
    }

    Single<Boolean> isHistoryDataValid() {
        return repository.get(KEY_IDS_HISTORY_HISTORY_DATA_VALID, Boolean.class).toSingle(false);
    }

    Completable setHistoryDataValid(boolean valid) {
        return repository.add(KEY_IDS_HISTORY_HISTORY_DATA_VALID, valid).ignoreElement();
    }

    Completable setFirstRecord(HistoryData record) {
        return repository.add(KEY_IDS_HISTORY_FIRST_PUMP_RECORD, record).ignoreElement();
    }

    /**
     * Maybe.toSingle without a default signals NoSuchElementException when the key is absent, so a
     * missing first record fails the subscriber rather than completing. The last record and both
     * requested markers behave the same way.
     */
    Single<HistoryData> getFirstRecord() {
        return repository.get(KEY_IDS_HISTORY_FIRST_PUMP_RECORD, HistoryData.class).toSingle();
    }

    Completable setLastRecord(HistoryData record) {
        return repository.add(KEY_IDS_HISTORY_LAST_PUMP_RECORD, record).ignoreElement();
    }

    Single<HistoryData> getLastRecord() {
        return repository.get(KEY_IDS_HISTORY_LAST_PUMP_RECORD, HistoryData.class).toSingle();
    }

    Completable setOldestRequestedRecord(Long record) {
        return repository.add(KEY_IDS_HISTORY_OLDEST_REQUESTED_RECORD, record).ignoreElement();
    }

    Single<Long> getOldestRequestedRecord() {
        return repository.get(KEY_IDS_HISTORY_OLDEST_REQUESTED_RECORD, Long.class).toSingle();
    }

    Completable setNewestRequestedRecord(Long record) {
        return repository.add(KEY_IDS_HISTORY_NEWEST_REQUESTED_RECORD, record).ignoreElement();
    }

    Single<Long> getNewestRequestedRecord() {
        return repository.get(KEY_IDS_HISTORY_NEWEST_REQUESTED_RECORD, Long.class).toSingle();
    }

    Completable setBaseBackfillAllowed(boolean value) {
        return repository.add(KEY_IDS_HISTORY_BASE_BACKFILL_ALLOWED, value).ignoreElement();
    }

    /**
     * Defaults to true, unlike the other flags, so back-fill counts as allowed until false is
     * written.
     */
    Single<Boolean> isBaseBackfillAllowed() {
        return repository.get(KEY_IDS_HISTORY_BASE_BACKFILL_ALLOWED, Boolean.class).toSingle(true);
    }

    /**
     * concatArray deletes the keys one after another and stops at the first failing delete,
     * leaving later keys in place.
     */
    Completable clearAll() {
        return Completable.concatArray(
                repository.delete(KEY_IDS_HISTORY_HAS_NEW_HISTORY),
                repository.delete(KEY_IDS_HISTORY_HISTORY_DATA_VALID),
                repository.delete(KEY_IDS_HISTORY_FIRST_PUMP_RECORD),
                repository.delete(KEY_IDS_HISTORY_LAST_PUMP_RECORD),
                repository.delete(KEY_IDS_HISTORY_OLDEST_REQUESTED_RECORD),
                repository.delete(KEY_IDS_HISTORY_NEWEST_REQUESTED_RECORD),
                repository.delete(KEY_IDS_HISTORY_BASE_BACKFILL_ALLOWED)
        );
    }
}
