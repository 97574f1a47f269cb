/*
 * Adapts the SLF4J Logger interface to the app's own logging, so that every call, whatever its
 * overload, becomes one LogRecord passed to loggingProxy.log. Each method maps its SLF4J level to
 * a LogLevel, with trace becoming VERBOSE, then builds the message text and calls createRecord,
 * which adds the current time and the tag given at construction. SLF4J's MessageFormatter fills in
 * the placeholder forms, and the Throwable forms append the stack trace. Every level reports
 * itself enabled, so this class drops no call, and MarkerIgnoringBase routes the marker overloads
 * here without their marker.
 */
package app.log

import org.slf4j.helpers.MarkerIgnoringBase
import org.slf4j.helpers.MessageFormatter
import java.util.Calendar
import java.util.TimeZone

/**
 * The tag is fixed for each instance and is stamped on every record this logger creates.
 */
internal class ProxyLogger(private val tag: String, private val loggingProxy: LoggerDelegateFactory): MarkerIgnoringBase() {

    /**
     * All overloads share this method, and the time is read here before loggingProxy.log is
     * called, so it marks when the logging method ran.
     */
    private fun createRecord(
        level: LogLevel,
        message: String): LogRecord {
        // timeInMillis counts milliseconds since the epoch, which gives the same value whatever
        // zone the calendar uses.
        val timestampUtcMillis = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis
        return LogRecord(timestampUtcMillis, level, tag, message)
    }

    /**
     * A null message is logged as an empty string, so these single-argument forms never pass a
     * null message.
     */
    override fun debug(message: String?) {
        loggingProxy.log(createRecord(LogLevel.DEBUG, message ?: ""))
    }

    override fun error(message: String?) {
        loggingProxy.log(createRecord(LogLevel.ERROR, message ?: ""))
    }

    override fun info(message: String?) {
        loggingProxy.log(createRecord(LogLevel.INFO, message ?: ""))
    }

    /**
     * All five checks return true, so callers that guard with them always go on to log, and this
     * class filters out no level.
     */
    override fun isDebugEnabled(): Boolean = true

    override fun isErrorEnabled(): Boolean = true

    override fun isInfoEnabled(): Boolean = true

    override fun isTraceEnabled(): Boolean = true

    override fun isWarnEnabled(): Boolean = true

    /**
     * SLF4J trace maps to VERBOSE, which has the highest LogLevel value (4).
     */
    override fun trace(message: String?) {
        loggingProxy.log(createRecord(LogLevel.VERBOSE, message ?: ""))
    }

    override fun warn(message: String?) {
        loggingProxy.log(createRecord(LogLevel.WARNING, message ?: ""))
    }

    /**
     * MessageFormatter replaces each {} in order with the argument's text; for example, format("id
     * {}", 7) gives "id 7".
     */
    override fun debug(format: String?, arg: Any?) {
        val formattingTuple = MessageFormatter.format(format, arg)
        loggingProxy.log(createRecord(LogLevel.DEBUG, formattingTuple.message))
    }

    override fun error(format: String?, arg: Any?) {
        val formattingTuple = MessageFormatter.format(format, arg)
        loggingProxy.log(createRecord(LogLevel.ERROR, formattingTuple.message))
    }

    override fun info(format: String?, arg: Any?) {
        val formattingTuple = MessageFormatter.format(format, arg)
        loggingProxy.log(createRecord(LogLevel.INFO, formattingTuple.message))
    }

    override fun trace(format: String?, arg: Any?) {
        val formattingTuple = MessageFormatter.format(format, arg)
        loggingProxy.log(createRecord(LogLevel.VERBOSE, formattingTuple.message))
    }

    override fun warn(format: String?, arg: Any?) {
        val formattingTuple = MessageFormatter.format(format, arg)
        loggingProxy.log(createRecord(LogLevel.WARNING, formattingTuple.message))
    }

    override fun debug(format: String?, arg1: Any?, arg2: Any?) {
        val formattingTuple = MessageFormatter.format(format, arg1, arg2)
        loggingProxy.log(createRecord(LogLevel.DEBUG, formattingTuple.message))
    }

    override fun error(format: String?, arg1: Any?, arg2: Any?) {
        val formattingTuple = MessageFormatter.format(format, arg1, arg2)
        loggingProxy.log(createRecord(LogLevel.ERROR, formattingTuple.message))
    }

    override fun info(format: String?, arg1: Any?, arg2: Any?) {
        val formattingTuple = MessageFormatter.format(format, arg1, arg2)
        loggingProxy.log(createRecord(LogLevel.INFO, formattingTuple.message))
    }

    override fun trace(format: String?, arg1: Any?, arg2: Any?) {
        val formattingTuple = MessageFormatter.format(format, arg1, arg2)
        loggingProxy.log(createRecord(LogLevel.VERBOSE, formattingTuple.message))
    }

    override fun warn(format: String?, arg1: Any?, arg2: Any?) {
        val formattingTuple = MessageFormatter.format(format, arg1, arg2)
        loggingProxy.log(createRecord(LogLevel.WARNING, formattingTuple.message))
    }

    /**
     * The vararg array goes to arrayFormat, which fills the placeholders from it in order, so
     * these forms accept any number of arguments.
     */
    override fun warn(format: String?, vararg arguments: Any?) {
        val formattingTuple = MessageFormatter.arrayFormat(format, arguments)
        loggingProxy.log(createRecord(LogLevel.WARNING, formattingTuple.message))
    }

    override fun debug(format: String?, vararg arguments: Any?) {
        val formattingTuple = MessageFormatter.arrayFormat(format, arguments)
        loggingProxy.log(createRecord(LogLevel.DEBUG, formattingTuple.message))
    }

    override fun error(format: String?, vararg arguments: Any?) {
        val formattingTuple = MessageFormatter.arrayFormat(format, arguments)
        loggingProxy.log(createRecord(LogLevel.ERROR, formattingTuple.message))
    }

    override fun info(format: String?, vararg arguments: Any?) {
        val formattingTuple = MessageFormatter.arrayFormat(format, arguments)
        loggingProxy.log(createRecord(LogLevel.INFO, formattingTuple.message))
    }

    override fun trace(format: String?, vararg arguments: Any?) {
        val formattingTuple = MessageFormatter.arrayFormat(format, arguments)
        loggingProxy.log(createRecord(LogLevel.VERBOSE, formattingTuple.message))
    }

    /**
     * The platform line separator joins the message and the stack trace. A null msg becomes empty,
     * and with a null exception the safe call yields null, so the concatenation appends the text
     * null.
     */
    override fun debug(msg: String?, exception: Throwable?) {
        loggingProxy.log(createRecord(LogLevel.DEBUG,
            (msg ?: "") + System.lineSeparator() + exception?.stackTraceToString()))
    }

    override fun error(msg: String?, exception: Throwable?) {
        loggingProxy.log(createRecord(LogLevel.ERROR,
            (msg ?: "") + System.lineSeparator() + exception?.stackTraceToString()))
    }

    override fun info(msg: String?, exception: Throwable?) {
        loggingProxy.log(createRecord(LogLevel.INFO,
            (msg ?: "") + System.lineSeparator() + exception?.stackTraceToString()))
    }

    override fun warn(msg: String?, exception: Throwable?) {
        loggingProxy.log(createRecord(LogLevel.WARNING,
            (msg ?: "") + System.lineSeparator() + exception?.stackTraceToString()))
    }

    override fun trace(msg: String?, exception: Throwable?) {
        loggingProxy.log(createRecord(LogLevel.VERBOSE,
            (msg ?: "") + System.lineSeparator() + exception?.stackTraceToString()))
    }
}
