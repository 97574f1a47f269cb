/*
 * Holds a user-facing and an inferred timestamp, both in whole seconds, and converts them to
 * milliseconds or to their difference. The factories take milliseconds and truncate, so 1999 ms is
 * stored as 1 s.
 */
package com.pririrex.minimed.bl.dataprovider.model

import java.util.concurrent.TimeUnit

data class TimeInfo(
    val userFacingTime: Long,
    val inferredTime: Long
) {

    fun calculateTimeOffsetMillis(): Long = TimeUnit.SECONDS.toMillis(calculateTimeOffsetSec())

    /**
     * Positive when the user-facing time is ahead, so 1000 and 940 give 60, or 60000 ms.
     */
    fun calculateTimeOffsetSec(): Long = userFacingTime - inferredTime

    fun inferredTimeMillis(): Long = TimeUnit.SECONDS.toMillis(inferredTime)

    fun userFacingTimeMillis(): Long = TimeUnit.SECONDS.toMillis(userFacingTime)

    companion object {
        @JvmStatic
        fun currentTime(): TimeInfo = withTime(System.currentTimeMillis())

        @JvmStatic
        fun withTime(time: Long): TimeInfo {
            val sec : Long = TimeUnit.MILLISECONDS.toSeconds(time)
            return TimeInfo(sec, sec)
        }

        @JvmStatic
        fun withTime(userFacingTime: Long, inferredTime: Long): TimeInfo =
            TimeInfo(
                TimeUnit.MILLISECONDS.toSeconds(userFacingTime),
                TimeUnit.MILLISECONDS.toSeconds(inferredTime)
            )
    }
}
