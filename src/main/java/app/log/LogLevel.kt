/*
 * Severity levels for log records, numbered from ERROR (0) to VERBOSE (4).
 */
package app.log

enum class LogLevel(val value: Int) {
    ERROR(0),
    WARNING(1),
    INFO(2),
    DEBUG(3),
    VERBOSE(4)
}
