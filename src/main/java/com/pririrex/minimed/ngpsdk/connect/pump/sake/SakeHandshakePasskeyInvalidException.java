package com.pririrex.minimed.ngpsdk.connect.pump.sake;

/**
 * The SAKE handshake failed because the passkey entered does not match the pump's.
 */
public class SakeHandshakePasskeyInvalidException extends SakeHandshakeErrorException {

    public SakeHandshakePasskeyInvalidException() {
        super("SAKE handshake failed: invalid passkey.");
    }
}
