package com.pririrex.minimed.ngpsdk.securesession.api;

/**
 * A secure session with the pump could not be opened or is not available.
 */
public class SecureSessionException extends Exception {

    public SecureSessionException() {
        super();
    }

    public SecureSessionException(String message) {
        super(message);
    }

    public SecureSessionException(String message, Throwable cause) {
        super(message, cause);
    }
}
