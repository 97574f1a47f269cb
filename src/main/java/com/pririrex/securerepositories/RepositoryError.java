package com.pririrex.securerepositories;

import java.util.Objects;

/**
 * Error handed to RepositoryListener.onError. It extends Throwable so it carries a message and
 * stack trace.
 */
public class RepositoryError extends Throwable {
    private final ErrorType errorType;
    /**
     * Stays 0 unless the two-argument constructor is used.
     */
    private int googleExceptionCode;

    /**
     * Instantiates a new Repository error.
     *
     * @param errorType the error type
     */
    public RepositoryError(ErrorType errorType) {
        super("Secure repository error of type " + errorType);
        this.errorType = errorType;
    }

    /**
     * Instantiates a new Repository error.
     *
     * @param errorType   the error type
     * @param googleError the google error
     */
    public RepositoryError(ErrorType errorType, int googleError) {
        this(errorType);
        this.googleExceptionCode = googleError;
    }

    /**
     * Equals.
     *
     * @param o the o
     * @return the boolean
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RepositoryError that = (RepositoryError) o;
        // The message is not compared, so errors with the same type and code are equal. The
        // getClass check keeps subclasses from ever equalling this class.
        return this.googleExceptionCode == that.googleExceptionCode && this.errorType == that.errorType;
    }

    /**
     * Gets the error type.
     *
     * @return the error type
     */
    public ErrorType getErrorType() {
        return this.errorType;
    }

    /**
     * Gets the google exception code.
     *
     * @return the google exception code
     */
    public int getGoogleExceptionCode() {
        return this.googleExceptionCode;
    }

    /**
     * Hash code.
     *
     * @return The int value
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.errorType, this.googleExceptionCode);
    }

    public enum ErrorType {
        INSECURE_SERVER_CONNECTION,
        INTEGRITY_SERVER_DOWN,
        DATA_NOT_FOUND,
        UNKNOWN_ERROR,
        DECRYPTION_ERROR,
        GOOGLE_EXCEPTION_WITH_CODE,
        NOT_CONFIGURED,
        CANCELLED
    }
}
