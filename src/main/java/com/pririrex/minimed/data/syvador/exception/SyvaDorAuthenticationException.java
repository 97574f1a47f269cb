/*
 * Represents an HTTP 401 failure as a SyvaDorHttpException with a fixed message that is flagged as
 * not recoverable.
 */
package com.pririrex.minimed.data.syvador.exception;

import java.net.HttpURLConnection;

/**
 * Unrecoverable HTTP 401 error: token is expired or user not authorized.
 */
@SuppressWarnings({"common-java:DuplicatedBlocks", "squid:S1192", "squid:S00116"})
public final class SyvaDorAuthenticationException extends SyvaDorHttpException {
    private static final String ERROR_MESSAGE = "Token is expired or user not authorized.";

    public SyvaDorAuthenticationException() {
        // Passing false makes isRecoverable() return false, so callers that check it should not
        // retry the request.
        super(ERROR_MESSAGE, HttpURLConnection.HTTP_UNAUTHORIZED, false);
    }
}
