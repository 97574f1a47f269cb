package com.pririrex.minimed.ngpsdk.connect.pump.sake;

/**
 * The SAKE handshake ended in an error status other than a wrong passkey.
 */
public class SakeHandshakeFailedException extends SakeHandshakeErrorException {

    public SakeHandshakeFailedException(String message) {
        super(message);
    }
}
