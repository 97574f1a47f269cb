package com.pririrex.minimed.ngpsdk.securesession.api;

/**
 * Exception thrown on errors during secure session operations, which also contains secure session id.
 */
public class SecureSessionExceptionWithSessionId extends SecureSessionException {
    private final String sessionId;

    /**
     * Package-private, so only code in this package can create it. The session id is stored
     * exactly as given.
     */
    SecureSessionExceptionWithSessionId(String message, Throwable cause, String sessionId) {
        super(message, cause);
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
