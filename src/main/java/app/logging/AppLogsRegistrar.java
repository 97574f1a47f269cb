/*
 * Forwards log events from Logback's root logger to an AppLogsAppender without blocking the
 * logging call. attachAppLogs builds a chain: a pattern encoder and a DEBUG threshold filter feed
 * an AppLogsLogbackAppender wrapper, which sits behind an AsyncAppender. The outer AsyncAppender
 * is then added to the root logger.
 */
package app.logging;

import ch.qos.logback.classic.AsyncAppender;
import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.filter.ThresholdFilter;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.Appender;

import analytics2.AppAnalyticsTracker;

import com.pririrex.applogs.AppLogsAppender;

import org.slf4j.LoggerFactory;

public final class AppLogsRegistrar {

    /**
     * The cast is needed because addAppender belongs to Logback's Logger, not to the SLF4J
     * interface; it throws ClassCastException if SLF4J is bound to another backend.
     */
    static final Logger rootLogger = (Logger) LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME);

    /**
     * Each call builds and adds a new appender chain, so calling it twice sends every event twice.
     */
    public static void attachAppLogs(
            AppLogsAppender appLogsAppender,
            String logPattern,
            AppAnalyticsTracker analyticsTracker
    ) {

        Appender<ILoggingEvent> appender = createAsyncAppender(
                appLogsAppender,
                logPattern,
                analyticsTracker
        );

        rootLogger.addAppender(appender);
    }

    private static Appender<ILoggingEvent> createAsyncAppender(
            AppLogsAppender appLogsAppender,
            String logPattern,
            AppAnalyticsTracker analyticsTracker
    ) {
        // Holds the level string of DEBUG, so the threshold filter below drops TRACE events and
        // passes DEBUG and above.
        String ROOT_NAME = Level.DEBUG.levelStr;

        LoggerContext context = (LoggerContext) LoggerFactory.getILoggerFactory();

        AppLogsPatternLayoutEncoder encoder = new AppLogsPatternLayoutEncoder();
        encoder.setContext(context);
        encoder.setPattern(logPattern);
        encoder.start();

        ThresholdFilter levelFilter = new ThresholdFilter();
        levelFilter.setLevel(ROOT_NAME);
        levelFilter.setContext(context);
        levelFilter.start();

        AppLogsLogbackAppender appLogsAppenderWrapper = new AppLogsLogbackAppender(
                appLogsAppender,
                encoder,
                analyticsTracker
        );
        appLogsAppenderWrapper.setContext(context);
        appLogsAppenderWrapper.addFilter(levelFilter);
        // Each piece is started only after its context and settings are in place; a Logback
        // appender that was never started drops the events it gets.
        appLogsAppenderWrapper.start();

        AsyncAppender asyncAppender = new AsyncAppender();
        asyncAppender.setContext(context);
        // With Logback's default discarding threshold of queueSize / 5 = 200, once fewer than 200
        // slots are free, TRACE, DEBUG and INFO events are dropped, and only WARN and ERROR still
        // queue.
        asyncAppender.setQueueSize(1000);
        asyncAppender.addAppender(appLogsAppenderWrapper);
        // Starting creates the queue and its worker thread; events reach the wrapper on that
        // thread, so logging calls don't wait on AppLogsAppender.
        asyncAppender.start();

        return asyncAppender;
    }
}
