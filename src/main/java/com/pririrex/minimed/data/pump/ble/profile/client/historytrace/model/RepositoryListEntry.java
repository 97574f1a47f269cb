/*
 * Pairs a RepositoryId with its flags and the index of its last record.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

public class RepositoryListEntry {
    public final RepositoryId repositoryId;
    /**
     * The flags are kept as a raw int and are not split into enum values.
     */
    public final int repositoryFlags;
    /**
     * A long, so it can hold the same index range as RepositoryDownloadRequest's indices.
     */
    public final long lastRecordIndex;

    public RepositoryListEntry(RepositoryId repositoryId, int repositoryFlags, long lastRecordIndex) {
        this.repositoryId = repositoryId;
        this.repositoryFlags = repositoryFlags;
        this.lastRecordIndex = lastRecordIndex;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName()
            + "{"
            + "repositoryId = " + repositoryId
            + ", repositoryFlags = " + repositoryFlags
            + ", lastRecordIndex = " + lastRecordIndex
            + "}";
    }
}
