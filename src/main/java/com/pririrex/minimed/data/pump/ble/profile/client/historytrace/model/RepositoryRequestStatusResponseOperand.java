/*
 * Holds a parsed repository request status response with value equality: the status flags, the
 * status, and the optional session id, block counters and re-cache result.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

import java.util.Objects;
import java.util.Set;

public class RepositoryRequestStatusResponseOperand {
    public final Set<RepositoryStatusFlags> repositoryStatusFlags;
    public final RepositoryRequestStatus repositoryRequestStatus;
    /**
     * These three are boxed types, so each can be null. Together with reCacheResult they are the
     * parts that may be missing from a response.
     */
    public final Long transferSessionIdentifier;
    public final Integer blockContinuationSequence;
    public final Integer totalTransferBlocks;
    public final ReCacheResult reCacheResult;

    /**
     * Package-private, so only code in this package can create instances. No argument is checked,
     * and the flag set is kept by reference.
     */
    RepositoryRequestStatusResponseOperand(
            Set<RepositoryStatusFlags> repositoryStatusFlags,
            RepositoryRequestStatus repositoryRequestStatus,
            Long transferSessionIdentifier,
            Integer blockContinuationSequence,
            Integer totalTransferBlocks,
            ReCacheResult reCacheResult) {

        this.repositoryStatusFlags = repositoryStatusFlags;
        this.repositoryRequestStatus = repositoryRequestStatus;
        this.transferSessionIdentifier = transferSessionIdentifier;
        this.blockContinuationSequence = blockContinuationSequence;
        this.totalTransferBlocks = totalTransferBlocks;
        this.reCacheResult = reCacheResult;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RepositoryRequestStatusResponseOperand that = (RepositoryRequestStatusResponseOperand) o;
        // Objects.equals treats two nulls as equal, so two responses that both leave out the
        // session id still compare equal. The enums are compared with ==, which works because each
        // enum constant exists once.
        return Objects.equals(repositoryStatusFlags, that.repositoryStatusFlags)
            && repositoryRequestStatus == that.repositoryRequestStatus
            && Objects.equals(transferSessionIdentifier, that.transferSessionIdentifier)
            && Objects.equals(blockContinuationSequence, that.blockContinuationSequence)
            && Objects.equals(totalTransferBlocks, that.totalTransferBlocks)
            && reCacheResult == that.reCacheResult;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal objects get equal hashes.
        // Objects.hash treats a null field as zero.
        return Objects.hash(
            repositoryStatusFlags,
            repositoryRequestStatus,
            transferSessionIdentifier,
            blockContinuationSequence,
            totalTransferBlocks,
            reCacheResult);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName()
            + "{"
            + "repositoryStatusFlags = " + repositoryStatusFlags
            + ", repositoryRequestStatus = " + repositoryRequestStatus
            + ", transferSessionIdentifier = " + transferSessionIdentifier
            + ", blockContinuationSequence = " + blockContinuationSequence
            + ", totalTransferBlocks = " + totalTransferBlocks
            + ", reCacheResult = " + reCacheResult
            + "}";
    }
}
