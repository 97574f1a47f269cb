/*
 * Checked exceptions for snapshot sync failures. Two upload failures carry a
 * SnapshotUploadFailCause in a public field. Two fixed-message cases cover a missing secure
 * session and the absence of any sync to attach to.
 */
package com.pririrex.minimed.bl.backend.utils;

import com.pririrex.minimed.bl.backend.model.SnapshotUploadFailCause;

public class SnapshotSyncException extends Exception {

    /**
     * Package-private, so only code in this package, such as the nested subclasses, can create
     * one. Callers can catch this base type to handle every case.
     */
    SnapshotSyncException(String message) {
        super(message);
    }

    public static class HistoryAndTraceUploadFailedException extends SnapshotSyncException {

        /**
         * Held in its own field. super(message) passes no Throwable, so getCause() returns null
         * and does not return this value.
         */
        public final SnapshotUploadFailCause cause;

        public HistoryAndTraceUploadFailedException(String message, SnapshotUploadFailCause cause) {
            super(message);
            this.cause = cause;
        }
    }

    public static class SnapshotUploadFailedException extends SnapshotSyncException {

        public final SnapshotUploadFailCause cause;

        public SnapshotUploadFailedException(String message, SnapshotUploadFailCause cause) {
            super(message);
            this.cause = cause;
        }
    }

    public static class SecureSessionInvalidException extends SnapshotSyncException {

        public SecureSessionInvalidException() {
            super("No valid secure session is found to resume operation.");
        }
    }

    public static class NoSyncInProgressException extends SnapshotSyncException {

        public NoSyncInProgressException() {
            super("No snapshot sync session in progress to attach to.");
        }
    }

}
