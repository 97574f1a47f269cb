/*
 * Logback converter that prints a level as one letter, E, W, D or I. TRACE and any other level
 * print UNKNOWN instead.
 */
package app.logging

import ch.qos.logback.classic.Level
import ch.qos.logback.classic.pattern.ClassicConverter
import ch.qos.logback.classic.spi.ILoggingEvent

class LevelAbbreviationConverter : ClassicConverter() {
    companion object

    private fun abbreviate(level: Level) = when (level.levelInt) {
        Level.ERROR_INT -> "E"
        Level.WARN_INT -> "W"
        Level.DEBUG_INT -> "D"
        Level.INFO_INT -> "I"
        else -> "UNKNOWN"
    }

    override fun convert(event: ILoggingEvent) = abbreviate(event.level)
}
