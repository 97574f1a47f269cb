/*
 * Gives Android's elapsed realtime: milliseconds since boot, including deep sleep.
 */
package app.pump.settings

import android.os.SystemClock

internal object ElapsedRealtimeClock {
    fun elapsedRealtimeMillis(): Long = SystemClock.elapsedRealtime()
}
