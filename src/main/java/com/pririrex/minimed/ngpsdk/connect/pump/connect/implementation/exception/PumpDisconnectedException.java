/*
 * Signals that the pump link dropped: the DisconnectReason is kept in a public final field and
 * also folded into the exception message, alongside the original cause.
 */
package com.pririrex.minimed.ngpsdk.connect.pump.connect.implementation.exception;

import com.pririrex.minimed.ngpsdk.connect.pump.connect.exception.PumpConnectionError;

import authentication.DisconnectReason;

public class PumpDisconnectedException extends PumpConnectionError {

    public final DisconnectReason reason;

    public PumpDisconnectedException(DisconnectReason reason, Throwable cause) {
        super(buildMessage(reason), cause);
        this.reason = reason;
    }

    private static String buildMessage(DisconnectReason reason) {
        return "Pump disconnected, reason " + reason;
    }
}
