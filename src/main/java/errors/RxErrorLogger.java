package errors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Error consumer for Rx subscriptions whose errors are only to be logged.
 */
public final class RxErrorLogger {
    private static final Logger logger = LoggerFactory.getLogger("RxErrorLogger");

    private RxErrorLogger() {
    }

    public static void onError(Throwable throwable) {
        logger.error("Unhandled error in a reactive stream: {}", throwable.getMessage(), throwable);
    }

    public static void log(Throwable throwable) {
        onError(throwable);
    }

    public static void logError(Throwable throwable) {
        onError(throwable);
    }
}
