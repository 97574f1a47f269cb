/*
 * Holds the session id and block number for a GET_NEXT_TRANSFER_BLOCK command, as built by
 * RtmcpCommand.buildNextTransferBlockCommand.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

public class GetNextTransferBlockOperand {
    public final long transferSessionId;
    /**
     * Stored as given, with no check on sign or range.
     */
    public final int blockSequenceNumber;

    public GetNextTransferBlockOperand(long transferSessionId, int blockSequenceNumber) {
        this.transferSessionId = transferSessionId;
        this.blockSequenceNumber = blockSequenceNumber;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName()
            + "{"
            + "transferSessionId = " + transferSessionId
            + ", blockSequenceNumber = " + blockSequenceNumber
            + "}";
    }
}
