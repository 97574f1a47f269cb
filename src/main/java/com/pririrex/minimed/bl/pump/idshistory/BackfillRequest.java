package com.pririrex.minimed.bl.pump.idshistory;

/**
 * Limits of one IDS history backfill pass, read by the RECENT, BASE and PAST iterations.
 */
public final class BackfillRequest {
    /** Records fetched from the pump in one chunk. */
    public final int chunkSize;
    /** Local history older than this many hours is trimmed after each store. */
    public final int retainCount;
    /** PAST backfill stops once a record older than this many hours is stored. */
    public final int updateEventBeforeInHours;
    /** A RECENT range larger than this marks local history invalid. */
    public final int maxRecentRange;
    /** A RECENT range up to this size is fetched even while the session is not ready. */
    public final int maxMissing;

    private BackfillRequest(int chunkSize, int retainCount, int updateEventBeforeInHours,
                            int maxRecentRange, int maxMissing) {
        this.chunkSize = chunkSize;
        this.retainCount = retainCount;
        this.updateEventBeforeInHours = updateEventBeforeInHours;
        this.maxRecentRange = maxRecentRange;
        this.maxMissing = maxMissing;
    }

    /**
     * The request used for every backfill: chunks of 50 records, 7 days kept, 24 hours of past
     * history wanted, at most 1000 records in a recent gap of which 50 are fetched at once.
     */
    public static BackfillRequest create() {
        return new BackfillRequest(50, 7 * 24, 24, 1000, 50);
    }
}
