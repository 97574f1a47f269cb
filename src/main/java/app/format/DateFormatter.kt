/*
 * Formats a LocalDateTime as text by reading it as a UTC wall-clock time, so the device zone never
 * shifts the printed value. The locale is resolved first: Hungarian, Greek and Croatian are kept,
 * and every other language falls back to US English.
 */
package app.format

import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import java.util.TimeZone

open class DateFormatter {

    private fun createDateFormat(
        locale: Locale,
        format: String,
    ): SimpleDateFormat {
        val resolveLocale = resolveLocale(locale)
        return SimpleDateFormat(format, resolveLocale)
    }

    private fun utcZone() = TimeZone.getTimeZone("UTC")

    // Ignore the system timezone
    open fun format(
        format: String,
        date: LocalDateTime,
    ): String {
        // A new SimpleDateFormat is built on each call. Its zone must match the UTC zone used to
        // build the instant below; if they differed, the printed time would move by the zone
        // offset.
        val format = createDateFormat(Locale.getDefault(), format).apply {
            timeZone = utcZone()
        }

        // For example, 10:00 becomes the instant 10:00Z, and formatting that instant in UTC prints
        // 10:00 again.
        val instant = date.atZone(ZoneId.of("UTC")).toInstant()
        val milliseconds = instant.toEpochMilli()
        val formattedDate = format.format(Date(milliseconds))

        return formattedDate
    }

    // Languages kept as they are; any other language falls back to English-US
    companion object {

        private val localizedLanguages = listOf("hu", "el", "hr")
    }

    open fun resolveLocale(currentLocale: Locale): Locale {
        val usLocale = Locale.US
        // Lowercasing with Locale.ENGLISH makes the comparison independent of the default locale's
        // case rules.
        val currentLanguage = currentLocale.language.lowercase(Locale.ENGLISH)

        return if (localizedLanguages.contains(currentLanguage)) {
            currentLocale
        } else {
            usLocale
        }
    }
}
