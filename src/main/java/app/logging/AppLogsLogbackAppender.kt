/*
 * Logback appender that formats each event with the encoder's layout and hands the text to the
 * AppLogs appender. ERROR events are also reported to the analytics tracker, with the throwable's
 * message appended to the event message and a shortened stack trace when a throwable is attached.
 */
package app.logging

import analytics2.AppAnalyticsTracker
import ch.qos.logback.classic.Level
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.AppenderBase
import com.pririrex.applogs.AppLogsAppender

class AppLogsLogbackAppender(
    private val appLogsAppender: AppLogsAppender,
    private val encoder: AppLogsPatternLayoutEncoder,
    private val appAnalyticsTracker: AppAnalyticsTracker
) : AppenderBase<ILoggingEvent>() {

    override fun append(event: ILoggingEvent) {
        // encoder.layout is assigned only in the encoder's start(), so the encoder must be started
        // before events arrive.
        val logRecord = encoder.layout.doLayout(event)
        appLogsAppender.addLogRecord(logRecord)
        var message = event.message
        if (event.level == Level.ERROR) {
            // Stays null when the event carries no throwable, and the message then stays the plain
            // event message.
            var stackTrace: String? = null
            event.throwableProxy?.let {
                // Only the first 100 characters of the stack trace are reported
                stackTrace = event.throwableProxy.stackTraceElementProxyArray
                    .contentToString().take(100)
                message = "${event.message}:${event.throwableProxy.message}"
            }
            appAnalyticsTracker.onErrorEvent(
                message = message,
                stackTrace = stackTrace
            )
        }
    }
}
