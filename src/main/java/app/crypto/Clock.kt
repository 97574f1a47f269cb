/*
 * Supplies the current wall-clock date and Android's elapsed-realtime milliseconds.
 */
package app.crypto

import android.os.SystemClock
import java.util.Date

object Clock {
    fun now(): Date = Date()

    fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()
}
