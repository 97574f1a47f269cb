package com.pririrex.securerepositories.internal.logger;

import static android.util.Log.DEBUG;
import static android.util.Log.ERROR;

import com.pririrex.securerepositories.SecureRepositoryLogger;

/**
 * Forwards entries to the installed SecureRepositoryLogger, tagging each with the component name.
 */
public class Logger {
    /**
     * Set through SecureRepository.setLogger. While it is null, every log call is dropped.
     */
    public static SecureRepositoryLogger secureRepositoryLogger;

    private final String name;

    private Logger(String name) {
        this.name = name;
    }

    /**
     * Create {@link Logger} instance
     *
     * @param name Component name.
     * @return Logger instance
     */
    public static Logger createLogger(String name) {
        return new Logger(name);
    }

    /**
     * Write to the log.
     *
     * @param priority Message type of log entry.
     * @param message  Log message.
     * @param tr       Throwable that might contain an error.
     * @param args     Arguments replacing placeholders in the message.
     */
    private void log(int priority, String message, Throwable tr, Object... args) {
        if (secureRepositoryLogger != null) {
            // A null args array passes the message through untouched, so '%' is not read as a
            // format specifier. debug("50% done") logs as is, while debug("job '%s'", "x") logs
            // "job 'x'".
            if (args != null) {
                String localMessage = String.format(message, args);
                secureRepositoryLogger.logEvent(priority, name, localMessage, tr);
            } else {
                secureRepositoryLogger.logEvent(priority, name, message, tr);
            }
        }
    }

    /**
     * Write debug message to the log.
     *
     * @param message Log message.
     */
    public void debug(String message) {
        // The cast passes a null array rather than a one-element array holding null, which keeps
        // the message unformatted.
        log(DEBUG, message, null, (Object[]) null);
    }

    /**
     * Write error message to the log.
     *
     * @param message Log message.
     */
    public void error(String message) {
        log(ERROR, message, null, (Object[]) null);
    }

    /**
     * Write debug message to the log.
     *
     * @param message Log message.
     * @param args    Arguments replacing placeholders in the message.
     */
    public void debug(String message, Object... args) {
        log(DEBUG, message, null, args);
    }

    /**
     * Write error message to the log.
     *
     * @param message Log message.
     * @param args    Arguments replacing placeholders in the message.
     */
    public void error(String message, Object... args) {
        log(ERROR, message, null, args);
    }

    /**
     * Write error message to the log.
     *
     * @param message   Log message.
     * @param throwable Throwable that might contain an error.
     */
    public void error(String message, Throwable throwable) {
        // Only this overload forwards a throwable, and its message is never formatted.
        log(ERROR, message, throwable, (Object[]) null);
    }

}
