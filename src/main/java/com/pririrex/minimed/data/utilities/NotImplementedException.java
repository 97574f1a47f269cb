/*
 * Unchecked exception for features that are not supported, holding a message and an optional
 * detail string in a private field.
 */
package com.pririrex.minimed.data.utilities;

/**
 * Ad-hoc runtime exception for features not yet implemented.
 */
public class NotImplementedException extends UnsupportedOperationException {

    private final String detail;

    /**
     * Delegates with a null detail.
     */
    public NotImplementedException(String message) {
        this(message, null);
    }

    public NotImplementedException(String message, String detail) {
        super(message);
        this.detail = detail;
    }
}
