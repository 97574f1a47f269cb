package com.pririrex.minimed.ngpsdk.connect.pump.sake;

/**
 * The SAKE handshake with the pump did not complete.
 */
public class SakeHandshakeErrorException extends Exception {

    public SakeHandshakeErrorException() {
        super();
    }

    public SakeHandshakeErrorException(String message) {
        super(message);
    }

    public SakeHandshakeErrorException(String message, Throwable cause) {
        super(message, cause);
    }
}
