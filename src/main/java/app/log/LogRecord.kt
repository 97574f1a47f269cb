/*
 * One log entry, holding a timestamp in epoch milliseconds, a level, a tag and a message, each
 * with a default value.
 */
package app.log

data class LogRecord(val timestampUtcMillis: Long = 0,
                     val type: LogLevel = LogLevel.ERROR,
                     val tag: String = "",
                     val message: String = "")
