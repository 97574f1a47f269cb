package com.pririrex.minimed.data.syvador.exception;

/**
 * Network failure, the server cannot be reached.
 */
@SuppressWarnings({"common-java:DuplicatedBlocks", "squid:S1192", "squid:S00116"})
public final class SyvaDorUnknownHostException extends SyvaDorException {
    private static final String ERROR_MESSAGE = "Network failure, cannot reach server.";

    /**
     * Creates an instance of {@link SyvaDorUnknownHostException}.
     */
    public SyvaDorUnknownHostException() {
        // No status code or recoverable flag: it extends SyvaDorException, so handlers catching
        // only SyvaDorHttpException do not see it.
        super(ERROR_MESSAGE);
    }
}
