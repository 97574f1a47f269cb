package com.pririrex.minimed.data.syvador.exception;

/**
 * Provides information about http response errors.
 */
@SuppressWarnings({"common-java:DuplicatedBlocks", "java:S1165"})
public class SyvaDorHttpException extends SyvaDorException {
    // Both values are set once in the constructor; the subclasses fix them per status code.
    private final boolean isRecoverable;
    private final int code;

    /**
     * Creates an instance of the {@link SyvaDorHttpException} with human friendly message, status
     * code and information whether request can be retried.
     *
     * @param message human friendly message
     * @param code status code
     * @param isRecoverable indicates if operation can be retried
     */
    public SyvaDorHttpException(String message, int code, boolean isRecoverable) {
        // The code is stored as given with no range check, so any int is accepted, even one that
        // is not an HTTP status.
        super(message);
        this.isRecoverable = isRecoverable;
        this.code = code;
    }

    /**
     * Returns http status code.
     *
     * @return http status code
     */
    public int getCode() {
        return code;
    }

    /**
     * Determine if API error can be recoverable.
     *
     * @return {@code true} if recoverable, {@code false} otherwise
     */
    public boolean isRecoverable() {
        return isRecoverable;
    }
}
