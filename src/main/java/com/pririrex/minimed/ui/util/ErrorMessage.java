package com.pririrex.minimed.ui.util;

/**
 * Describes why a SyvaDor-related step failed: the kind of failure, an optional code, a message
 * and the cause. It travels with the error popup (BleConnectDialogModel's errorMessage).
 */
public class ErrorMessage {

    public enum ErrorType {
        AUTHENTICATION_BY_REDIRECT_FAILED,
        AUTHENTICATION_FAILED,
        CANNOT_OPEN_CARE_PARTNERS_PAGE,
        CONSENT_EDIT_PAGE_LOAD_FAILED,
        DELETE_CURRENT_USER_FAILED,
        DISCOVERY_ERROR,
        EULA_DOWNLOADING_ERROR,
        LOADING_USER_DATA_FAILED,
        LOAD_USER_CONSENT_FAILED,
        MAS_INITIALIZATION_FAILED,
        SIGN_IN_PAGE_LOAD_FAILED,
        USER_CONSENT_STATUS_LOAD_FAILED
    }

    public enum ErrorCode {
        LOAD_SAKE_KEYS_FAILED
    }

    private final ErrorType errorType;
    private final ErrorCode errorCode;
    private final String message;
    private final Throwable cause;

    private ErrorMessage(ErrorMessageBuilder builder) {
        this.errorType = builder.errorType;
        this.errorCode = builder.errorCode;
        this.message = builder.message;
        this.cause = builder.cause;
    }

    @Override
    public String toString() {
        return "ErrorMessage{" +
                "errorType=" + errorType +
                ", errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", cause=" + cause +
                '}';
    }

    public static class ErrorMessageBuilder {
        private ErrorType errorType;
        private ErrorCode errorCode;
        private String message;
        private Throwable cause;

        public ErrorMessageBuilder setErrorType(ErrorType errorType) {
            this.errorType = errorType;
            return this;
        }

        public ErrorMessageBuilder errorCode(ErrorCode errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public ErrorMessageBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The failure's text, as setMessage.
         */
        public ErrorMessageBuilder description(String description) {
            return setMessage(description);
        }

        public ErrorMessageBuilder setCause(Throwable cause) {
            this.cause = cause;
            return this;
        }

        /**
         * The failure's throwable, as setCause.
         */
        public ErrorMessageBuilder setThrowable(Throwable throwable) {
            return setCause(throwable);
        }

        public ErrorMessage build() {
            return new ErrorMessage(this);
        }
    }
}
