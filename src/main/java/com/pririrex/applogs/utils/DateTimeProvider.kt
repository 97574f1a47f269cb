package com.pririrex.applogs.utils

import android.os.SystemClock
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object DateTimeProvider {

    // Total time in milliseconds since the unix epoch.
    fun getCurrentTimeMillis(): Long = System.currentTimeMillis()

    /**
     * Uses the device's default locale, so names of months and days vary by device.
     */
    fun getDateStr(
        pattern: String,
        timeMillis: Long,
    ): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timeMillis))

    /**
     * Text that doesn't match the pattern throws ParseException.
     */
    fun getDateFrom(pattern: String, formattedDate: String): Date? =
        SimpleDateFormat(pattern, Locale.getDefault()).parse(formattedDate)

    // helpful in measuring short time intervals.
    fun getElapsedRealTimeMillis(): Long = SystemClock.elapsedRealtime()
}
