/*
 * Drops consecutive duplicate history records, comparing neighbours with equalsByField, and
 * returns the result as a new list built with a blocking call. Duplicates that are not adjacent
 * are kept.
 */
package app.history.map;

import com.pririrex.minimed.bl.dataprovider.model.HistoryRecord;

import io.reactivex.Flowable;

import java.util.List;

public final class HistoryRecordDeduplicator {
    public static <T extends HistoryRecord> List<T> distinctRecords(List<T> records) {
        return Flowable.fromIterable(records)
                .distinctUntilChanged(HistoryRecord::equalsByField)
                .toList()
                .blockingGet();
    }
}
