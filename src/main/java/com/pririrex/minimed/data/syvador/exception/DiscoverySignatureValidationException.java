package com.pririrex.minimed.data.syvador.exception;

/**
 * Will be thrown when signature validation of discovery record is failed.
 */
public class DiscoverySignatureValidationException extends SyvaDorException {
    /**
     * Creates an instance of the {@link DiscoverySignatureValidationException} with human friendly
     * message.
     *
     * @param message human friendly message
     */
    public DiscoverySignatureValidationException(String message) {
        // The message comes from the thrower; this type has no status code and no recoverable
        // flag.
        super(message);
    }
}
