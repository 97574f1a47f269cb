/*
 * Holds what a download asks for: which repository, a token type, and a start and end index.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

public class RepositoryDownloadRequest {
    public final RepositoryId repositoryId;
    public final TokenType tokenType;
    /**
     * The two indices are stored as given; neither the order nor the range is checked, so
     * startIndex may exceed endIndex.
     */
    public final long startIndex;
    public final long endIndex;

    public RepositoryDownloadRequest(RepositoryId repositoryId, TokenType tokenType, long startIndex, long endIndex) {
        this.repositoryId = repositoryId;
        this.tokenType = tokenType;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName()
            + "{"
            + "repositoryId = " + repositoryId
            + ", tokenType = " + tokenType
            + ", startIndex = " + startIndex
            + ", endIndex = " + endIndex
            + "}";
    }
}
