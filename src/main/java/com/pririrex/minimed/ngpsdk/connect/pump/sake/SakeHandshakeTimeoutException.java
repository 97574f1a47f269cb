package com.pririrex.minimed.ngpsdk.connect.pump.sake;

/**
 * The SAKE handshake did not finish within its time.
 */
public class SakeHandshakeTimeoutException extends SakeHandshakeErrorException {

    public SakeHandshakeTimeoutException(String message) {
        super(message);
    }
}
