/*
 * Holds the session id for an END_TRANSFER_SESSION command, built by
 * RtmcpCommand.buildEndTransferSessionCommand and read back through getEndTransferSessionOperand.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.historytrace.model;

public class EndTransferSessionOperand {
    public final long transferSessionId;

    public EndTransferSessionOperand(long transferSessionId) {
        this.transferSessionId = transferSessionId;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName()
            + "{"
            + "transferSessionId = " + transferSessionId
            + "}";
    }
}
