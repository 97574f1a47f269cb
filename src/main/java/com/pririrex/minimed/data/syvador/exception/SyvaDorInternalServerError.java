/*
 * Represents an HTTP 500 server failure as a SyvaDorHttpException with a fixed message, flagged as
 * recoverable.
 */
package com.pririrex.minimed.data.syvador.exception;

import java.net.HttpURLConnection;

/**
 * Recoverable HTTP 500 error of the SyvaDor server.
 */
@SuppressWarnings({"common-java:DuplicatedBlocks", "squid:S1192", "squid:S00116"})
public final class SyvaDorInternalServerError extends SyvaDorHttpException {
    private static final String ERROR_MESSAGE = "Internal server error.";

    public SyvaDorInternalServerError() {
        // The true flag makes isRecoverable() report that the request may be retried.
        super(ERROR_MESSAGE, HttpURLConnection.HTTP_INTERNAL_ERROR, true);
    }
}
