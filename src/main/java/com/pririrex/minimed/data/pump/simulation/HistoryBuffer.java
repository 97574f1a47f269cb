/*
 * Append-only in-memory list of history records, which HistoryManager copies into a repository
 * after each write. The copy-on-write list lets readers iterate a fixed snapshot while writers
 * append.
 */
package com.pririrex.minimed.data.pump.simulation;

import com.pririrex.minimed.common.repository.Identity;

import io.reactivex.Single;
import io.reactivex.Flowable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Identity(
        uuid = "c7db2cce-63d8-4b8f-ab5c-9082ae1a1827"
)
public class HistoryBuffer {

    private final List<HistoryRecord> records = new CopyOnWriteArrayList<>();

    HistoryBuffer() {
    }

    HistoryBuffer(List<HistoryRecord> list) {
        records.addAll(list);
    }

    /**
     * Builds a new buffer holding the same record objects; the list is new, the records are
     * shared.
     */
    static HistoryBuffer copyOf(HistoryBuffer original) {
        return new HistoryBuffer(original.records);
    }

    Flowable<HistoryRecord> records() {
        return Flowable.fromIterable(records);
    }

    /**
     * Deferred: the append runs on each subscription, so subscribing twice stores the record
     * twice.
     */
    Single<HistoryRecord> storeRecord(HistoryRecord record) {
        return Single.fromCallable(() -> {
            records.add(record);
            return record;
        });
    }

}
