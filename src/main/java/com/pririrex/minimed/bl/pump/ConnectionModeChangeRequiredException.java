package com.pririrex.minimed.bl.pump;

/**
 * The pump asks for a change of connection mode before the exchange can go on.
 */
public class ConnectionModeChangeRequiredException extends Exception {

    public ConnectionModeChangeRequiredException() {
        super();
    }

    public ConnectionModeChangeRequiredException(String message) {
        super(message);
    }

    public ConnectionModeChangeRequiredException(String message, Throwable cause) {
        super(message, cause);
    }
}
