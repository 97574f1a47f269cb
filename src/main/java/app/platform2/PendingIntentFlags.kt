package app.platform2

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.S

/**
 * Provide flags for PendingIntent based on build version.
 */
object PendingIntentFlags {

    /**
     * FLAG_MUTABLE exists only from API level S; older versions get 0, which adds no flag.
     */
    @SuppressLint("InlinedApi")
    @JvmStatic
    fun mutableFlag() = if (SDK_INT >= S) PendingIntent.FLAG_MUTABLE else 0
}
