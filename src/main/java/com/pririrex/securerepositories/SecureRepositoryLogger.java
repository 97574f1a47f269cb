package com.pririrex.securerepositories;

/**
 * Receives the library's internal log events; installed with {@link SecureRepository#setLogger}.
 */
public interface SecureRepositoryLogger {

    /**
     * @param priority the android.util.Log priority (DEBUG, ERROR, ...)
     * @param name     the name of the logger that reports
     * @param message  the message, already formatted
     * @param tr       the error that goes with it, or null
     */
    void logEvent(int priority, String name, String message, Throwable tr);
}
