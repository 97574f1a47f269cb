package com.pririrex.minimed.data.syvador.exception;

/**
 * SyvaDor top exception type.
 */
@SuppressWarnings({"common-java:DuplicatedBlocks", "java:S1165"})
public class SyvaDorException extends Exception {
    /**
     * Creates an instance of the {@link SyvaDorException} with human friendly message.
     *
     * @param message human friendly message
     */
    public SyvaDorException(String message) {
        // Checked exception, so callers must catch or declare it; the message is passed to
        // Exception unchanged.
        super(message);
    }
}
