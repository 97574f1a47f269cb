package pump.ids.api;

import com.pririrex.minimed.bl.pump.idshistory.BackfillRequest;

import io.reactivex.c0_2;
import io.reactivex.c_2;

/**
 * Provides access to IDS history records.
 */
public interface IdsHistoryStreams {

    /**
     * The BackfillRequest and the isBackfill flag are separate arguments, and both are supplied by
     * the caller. The observer receives Boolean values.
     */
    c_2 subscribe(BackfillRequest backfillRequest, c0_2<Boolean> hasMoreRecordsObserver, boolean isBackfill);
    c_2 getHistoryStream();
    c_2 getUpdateStream();
}
