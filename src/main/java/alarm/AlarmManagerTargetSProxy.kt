/*
 * Wraps AlarmManager for S and later, where exact alarms depend on a revocable permission. Every
 * permission check queries the system live and pushes the result into a relay. A receiver
 * registered at construction repeats the check whenever the system broadcasts a permission change.
 * Scheduling degrades to an inexact idle-allowed alarm when exact alarms are not permitted, and
 * ensureExactAlarmPermission opens the settings screen only if the permission is missing.
 */
package alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.provider.Settings
import app.log.LoggerFactory
import com.jakewharton.rxrelay2.BehaviorRelay

class AlarmManagerTargetSProxy(
    private val context: Context,
    private val alarmManagerLazy: Lazy<AlarmManager> = lazy { context.getSystemService(AlarmManager::class.java)!! }
) : AlarmManagerProxy {

    // Holds the latest permission result; it starts at false until the check at the end of init
    // replaces it.
    private val exactAlarmPermissionState = BehaviorRelay.createDefault(false)

    init {
        // Only the permission-change action is handled; the check just refreshes the relay, and
        // its return value is discarded.
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                when (intent?.action) {
                    AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED -> {
                        logger.debug("Exact alarm permission state changed")
                        canScheduleExactAlarms()
                    }
                }
            }
        }, IntentFilter(AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED))
        // Replaces the relay's default false with the real state as soon as the proxy is built.
        canScheduleExactAlarms()
    }

    override fun requestExactAlarmPermission() {
        // FLAG_ACTIVITY_NEW_TASK is required because the context may not be an Activity; the
        // package URI points the settings screen at this app.
        context.startActivity(Intent().apply {
            action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
            data = Uri.fromParts("package", context.packageName, null)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
        logger.debug("Request exact alarms permission")
    }

    override fun scheduleExactAlarm(type: Int, triggerAtMillis: Long, operation: PendingIntent) {
        // The permission is queried again on each call, so a grant or revoke since the last call
        // is honoured.
        if (canScheduleExactAlarms()) {
            logger.debug(
                "Set exactAndAllowWhileIdle, operation: {}, triggerAt: {}",
                operation,
                triggerAtMillis
            )
            alarmManagerLazy.value.setExactAndAllowWhileIdle(
                type,
                triggerAtMillis,
                operation
            )
        } else {
            logger.debug(
                "Can't set exactAndAllowWhileIdle due to permissions, operation: {}, triggerAt: {}",
                operation,
                triggerAtMillis
            )
            // The alarm is still set without the permission, but the system may deliver it later
            // than triggerAtMillis.
            alarmManagerLazy.value.setAndAllowWhileIdle(
                type,
                triggerAtMillis,
                operation
            )
        }
    }

    override fun cancelAlarm(operation: PendingIntent?) {
        logger.debug("cancel operation: {}", operation)
        operation?.let {
            alarmManagerLazy.value.cancel(operation)
        } ?: logger.warn("Operation can not be null")
    }

    override fun ensureExactAlarmPermission() {
        if (!canScheduleExactAlarms()) {
            requestExactAlarmPermission()
        }
    }

    override fun canScheduleExactAlarms(): Boolean {
        val canScheduleExactAlarms = alarmManagerLazy.value.canScheduleExactAlarms()
        exactAlarmPermissionState.accept(canScheduleExactAlarms)
        logger.debug("Can schedule exact alarms: {}", canScheduleExactAlarms)
        return canScheduleExactAlarms
    }

    private companion object {

        val logger = LoggerFactory.getLogger("AlarmManagerTargetSProxyImpl")
    }
}
