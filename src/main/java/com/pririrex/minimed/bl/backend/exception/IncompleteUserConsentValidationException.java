package com.pririrex.minimed.bl.backend.exception;

/**
 * A plain checked Exception, not a SyvaDorException; the handler emits it through
 * Completable.error.
 */
public final class IncompleteUserConsentValidationException extends Exception {

    public IncompleteUserConsentValidationException() {
        super("The network request could not be processed due to incomplete user consent validation.");
    }
}
