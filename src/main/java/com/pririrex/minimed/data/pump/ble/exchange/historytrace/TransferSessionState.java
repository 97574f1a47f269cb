/*
 * Holds the state of one history-trace transfer for a single block. The session id, block number,
 * next-block flag and request status are fixed in the constructor. Measurements such as timings,
 * RSSI and slice counts are package-private fields with no setters, so only code in this package
 * fills them in after construction, and the getters expose them read-only. The long and int
 * measurements read zero and rssi reads null until assigned, while the two Optional2 fields start
 * empty.
 */
package com.pririrex.minimed.data.pump.ble.exchange.historytrace;

import com.pririrex.minimed.common.repository.Identity;
import com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model.RepositoryRequestStatus;

import app.platform.Optional2;

@Identity(uuid = "63f1cd93-74f6-41be-91a0-dc0d0ca369c3")
public class TransferSessionState {

    /**
     * The session id together with blockNumber identifies which block of which transfer this state
     * describes.
     */
    final long id;
    final int blockNumber;
    final boolean nextBlockAvailable;
    final RepositoryRequestStatus requestStatus;
    /**
     * Number of slice records in the block.
     * Empty until it is set.
     */
    Optional2<Integer> numberOfSliceRecordsOptional;
    /**
     * Empty until assigned. It is exposed through getRecacheResult, while
     * numberOfSliceRecordsOptional has no getter here.
     */
    Optional2<Boolean> reCacheResult;

    /**
     * Time spent on compression
     */
    long compressionTime;

    /**
     * Time spent on encryption
     */
    long encryptionTime;

    /**
     * Last measured RSSI of the pump
     */
    Integer rssi;

    /**
     * Total slices for a processed block
     */
    int totalSlices;

    /**
     * Missed slices for a processed block
     */
    int missedSlices;

    /**
     * Duration of the repository read
     */
    long readRepositoryDuration;

    /**
     * Leaves every measurement at its Java default; the constructor only fills the identity fields
     * and empties both optionals.
     */
    public TransferSessionState(final long id, final int blockNumber,
                                final boolean nextBlockAvailable, RepositoryRequestStatus requestStatus) {
        this.id = id;
        this.blockNumber = blockNumber;
        this.nextBlockAvailable = nextBlockAvailable;
        this.requestStatus = requestStatus;
        this.numberOfSliceRecordsOptional = Optional2.empty();
        this.reCacheResult = Optional2.empty();
    }

    public long getCompressionTime() {
        return compressionTime;
    }

    public long getEncryptionTime() {
        return encryptionTime;
    }

    public int getMissedSlices() {
        return missedSlices;
    }

    public long getReadRepositoryDuration() {
        return readRepositoryDuration;
    }

    public Optional2<Boolean> getRecacheResult() {
        return reCacheResult;
    }

    /**
     * Returns null when no RSSI was stored, because the field is a boxed Integer left unassigned
     * by the constructor.
     */
    public Integer getRssi() {
        return rssi;
    }

    public int getTotalSlices() {
        return totalSlices;
    }

    /**
     * Prints the identity fields, both optionals, the two timings and rssi; the slice counts and
     * repository read duration are not part of the text.
     */
    @Override
    public String toString() {
        return "TransferSessionState{" +
                "id=" + id +
                ", blockNumber=" + blockNumber +
                ", nextBlockAvailable=" + nextBlockAvailable +
                ", requestStatus=" + requestStatus +
                ", numberOfSliceRecordsOptional=" + numberOfSliceRecordsOptional +
                ", reCacheResult=" + reCacheResult +
                ", compressionTime=" + compressionTime +
                ", encryptionTime=" + encryptionTime +
                ", rssi=" + rssi +
                '}';
    }
}
