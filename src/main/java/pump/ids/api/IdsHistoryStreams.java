/*
 * Contract for IDS history access: subscribe takes a backfill request, a Single reporting whether
 * more records remain, and a backfill flag.
 */
package pump.ids.api;

import com.pririrex.minimed.bl.pump.idshistory.BackfillRequest;

import io.reactivex.Single;
import io.reactivex.Completable;

/**
 * Provides access to IDS history records.
 */
public interface IdsHistoryStreams {

    Completable subscribe(BackfillRequest backfillRequest, Single<Boolean> hasMoreRecordsObserver, boolean isBackfill);
    Completable getHistoryStream();
    Completable getUpdateStream();
}
