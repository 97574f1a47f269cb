package com.pririrex.minimed.ngpsdk.connect.pump.connect.implementation.exception;

import com.pririrex.minimed.ngpsdk.connect.pump.connect.exception.PumpConnectionError;

/**
 * The pump no longer holds the bond with this phone.
 */
public class PumpUnpairedException extends PumpConnectionError {

    public PumpUnpairedException() {
        super("Pump unpaired", null);
    }
}
