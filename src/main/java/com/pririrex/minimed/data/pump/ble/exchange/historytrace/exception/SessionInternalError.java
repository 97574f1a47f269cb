package com.pririrex.minimed.data.pump.ble.exchange.historytrace.exception;

/**
 * Raised in case of some unexpected behavior or an internal error occurred
 */
public class SessionInternalError extends HatsException {
    /**
     * Use the two-argument overload instead when wrapping a caught throwable.
     */
    public SessionInternalError(String s) {
        super(s);
    }

    public SessionInternalError(String s, Throwable t) {
        super(s, t);
    }
}
