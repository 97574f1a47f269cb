package com.pririrex.minimed.data.syvador.exception;

import java.net.HttpURLConnection;

/**
 * Recoverable HTTP 409 error: request could not be processed because of conflict in the current
 * state of the resource or user consents.
 */
@SuppressWarnings({"common-java:DuplicatedBlocks", "squid:S1192", "squid:S00116"})
public final class SyvaDorConflictException extends SyvaDorHttpException {
    private static final String ERROR_MESSAGE =
            " Request could not be processed because of conflict in the current state of the "
            + "resource or user consents.";

    public SyvaDorConflictException() {
        // Fixed to status 409 and recoverable; every instance carries the same message, whatever
        // caused the conflict.
        super(ERROR_MESSAGE, HttpURLConnection.HTTP_CONFLICT, true);
    }
}
