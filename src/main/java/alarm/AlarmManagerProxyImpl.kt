/*
 * Schedules and cancels alarms directly on the system AlarmManager for devices below S, where
 * exact alarms need no permission. The permission methods therefore do nothing, and
 * canScheduleExactAlarms always reports true.
 */
package alarm

import android.annotation.TargetApi
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import app.log.LoggerFactory

@TargetApi(Build.VERSION_CODES.R)
internal class AlarmManagerProxyImpl(
    private val context: Context,
    private val alarmManagerLazy: Lazy<AlarmManager> = lazy {
        context.getSystemService(
            AlarmManager::class.java
        )!!
    }
) : AlarmManagerProxy {

    override fun requestExactAlarmPermission() {
        /* NO_OP */
    }

    override fun scheduleExactAlarm(type: Int, triggerAtMillis: Long, operation: PendingIntent) {
        logger.debug(
            "setExactAndAllowWhileIdle operation: {}, triggerAt: {}",
            operation,
            triggerAtMillis
        )
        // Fires at triggerAtMillis even while the device idles; type selects the clock the time is
        // measured against.
        alarmManagerLazy.value.setExactAndAllowWhileIdle(
            type,
            triggerAtMillis,
            operation
        )
    }

    override fun cancelAlarm(operation: PendingIntent?) {
        logger.debug("cancel operation: {}", operation)
        // A null operation is only logged as a warning, so callers get no exception and no alarm
        // is cancelled.
        operation?.let {
            alarmManagerLazy.value.cancel(operation)
        } ?: logger.warn("Operation can not be null")
    }

    override fun ensureExactAlarmPermission() {
        /* NO_OP */
    }

    override fun canScheduleExactAlarms(): Boolean {
        return true
    }

    private companion object {

        val logger = LoggerFactory.getLogger("AlarmManagerProxyImpl")
    }
}
