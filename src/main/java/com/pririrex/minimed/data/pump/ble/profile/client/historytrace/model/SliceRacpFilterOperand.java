package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

/**
 * This class represents the Operand for the supported slice Record Access Control Point
 * (SRACP) messages. It identifies the session Id and block sequence number for a repository
 * along with the indices of the slices to be processed.
 *
 */
public class SliceRacpFilterOperand {

    public final SliceRacpFilterType filterType;
    public final long transferSessionId;
    public final int blockSequence;
    public final int minSliceIndex;
    /**
     * The SliceRacpCommand builders that use GREATER_THAN_OR_EQUAL_TO set this to 0. A 0 here
     * therefore does not by itself mean an upper bound of slice 0.
     */
    public final int maxSliceIndex;

    /**
     * Nothing is checked: values are stored as given, even when minSliceIndex exceeds
     * maxSliceIndex.
     */
    public SliceRacpFilterOperand(SliceRacpFilterType filterType, long transferSessionId, int blockSequence,
                                  int minSliceIndex, int maxSliceIndex) {
        this.filterType = filterType;
        this.transferSessionId = transferSessionId;
        this.blockSequence = blockSequence;
        this.minSliceIndex = minSliceIndex;
        this.maxSliceIndex = maxSliceIndex;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "filterType = " + filterType +
                ", transferSessionId = " + transferSessionId +
                ", blockSequence = " + blockSequence +
                ", minSliceIndex = " + minSliceIndex +
                ", maxSliceIndex = " + maxSliceIndex +
                '}';
    }
}
