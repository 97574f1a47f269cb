/*
 * Hides API-level differences in exact-alarm scheduling behind one interface. Factory chooses an
 * implementation from the running SDK level, and callers then make every scheduling and permission
 * call through the returned proxy.
 */
package alarm

import android.annotation.TargetApi
import android.app.PendingIntent
import android.content.Context
import android.os.Build

interface AlarmManagerProxy {

    @TargetApi(Build.VERSION_CODES.S)
    fun requestExactAlarmPermission()

    fun scheduleExactAlarm(type: Int, triggerAtMillis: Long, operation: PendingIntent)

    fun cancelAlarm(operation: PendingIntent?)

    @TargetApi(Build.VERSION_CODES.S)
    fun ensureExactAlarmPermission()

    @TargetApi(Build.VERSION_CODES.S)
    fun canScheduleExactAlarms(): Boolean

    companion object Factory {

        fun create(context: Context): AlarmManagerProxy {
            // From S (API 31), exact alarms depend on a permission the user can revoke, so the
            // permission-aware proxy is used there and the plain one below it.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                AlarmManagerTargetSProxy(context)
            } else {
                AlarmManagerProxyImpl(context)
            }
        }

    }

}
