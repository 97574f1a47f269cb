/*
 * Carries the operand of a REPOSITORY_REQUEST command: the request type, the set of control flags
 * and the download request.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

import java.util.Set;

public class RepositoryRequestOperand {
    public final RepositoryRequestType repositoryRequestType;
    /**
     * The constructor keeps the caller's set itself, not a copy, so later changes to that set show
     * up in this operand and in its toString.
     */
    public final Set<RequestControlFlags> requestControlFlags;
    /**
     * Stored as given; the constructor checks none of the three arguments for null.
     */
    public final RepositoryDownloadRequest repositoryDownloadRequest;

    public RepositoryRequestOperand(
        RepositoryRequestType repositoryRequestType,
        Set<RequestControlFlags> requestControlFlags,
        RepositoryDownloadRequest repositoryDownloadRequest) {

        this.repositoryRequestType = repositoryRequestType;
        this.requestControlFlags = requestControlFlags;
        this.repositoryDownloadRequest = repositoryDownloadRequest;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName()
            + "{"
            + "repositoryRequestType = " + repositoryRequestType
            + ", requestControlFlags = " + requestControlFlags
            + ", repositoryDownloadRequest = " + repositoryDownloadRequest
            + "}";
    }
}
