package com.pririrex.minimed.data.syvador.exception;

import java.net.HttpURLConnection;

/**
 * Recoverable HTTP 406 error: server cannot produce a response matching the list of
 * acceptable values.
 */
@SuppressWarnings({"common-java:DuplicatedBlocks", "squid:S1192", "squid:S00116"})
public final class SyvaDorNotAcceptableException extends SyvaDorHttpException {
    private static final String ERROR_MESSAGE =
            "Server cannot produce a response matching the list of acceptable values.";

    public SyvaDorNotAcceptableException() {
        // Fixed to status 406 and recoverable, so isRecoverable() returns true, and every instance
        // uses the same message.
        super(ERROR_MESSAGE, HttpURLConnection.HTTP_NOT_ACCEPTABLE, true);
    }
}
