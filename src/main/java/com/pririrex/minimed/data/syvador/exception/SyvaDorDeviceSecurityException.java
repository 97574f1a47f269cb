package com.pririrex.minimed.data.syvador.exception;

/**
 * Error for requests that can't be performed without device security.
 */
@SuppressWarnings({"common-java:DuplicatedBlocks", "squid:S1192", "squid:S00116"})
public final class SyvaDorDeviceSecurityException extends SyvaDorException {
    private static final String ERROR_MESSAGE = "Can't perform request without device security.";

    /**
     * Creates an instance of {@link SyvaDorDeviceSecurityException}.
     */
    public SyvaDorDeviceSecurityException() {
        // Extends SyvaDorException directly, so it carries no HTTP status code and no recoverable
        // flag.
        super(ERROR_MESSAGE);
    }
}
