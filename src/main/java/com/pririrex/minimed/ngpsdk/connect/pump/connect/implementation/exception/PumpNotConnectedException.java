package com.pririrex.minimed.ngpsdk.connect.pump.connect.implementation.exception;

import com.pririrex.minimed.ngpsdk.connect.pump.connect.exception.PumpConnectionError;

/**
 * No pump joined within the time allowed for pairing.
 */
public class PumpNotConnectedException extends PumpConnectionError {

    public PumpNotConnectedException() {
        super("Pump not connected", null);
    }
}
