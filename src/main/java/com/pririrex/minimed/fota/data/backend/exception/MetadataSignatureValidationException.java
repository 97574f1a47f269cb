package com.pririrex.minimed.fota.data.backend.exception;

import com.pririrex.minimed.data.syvador.exception.SyvaDorException;

/**
 * Exception to be thrown on signature check failure.
 */
public class MetadataSignatureValidationException extends SyvaDorException {

    /**
     * Only a message reaches the superclass; no cause is chained.
     */
    public MetadataSignatureValidationException(String message) {
        super(message);
    }
}
