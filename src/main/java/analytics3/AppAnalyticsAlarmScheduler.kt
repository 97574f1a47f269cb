/*
 * Schedules and cancels two repeating wake-up alarms for analytics work, each keyed by a fixed id
 * string. Both scheduling entry points go through scheduleRepeatingAlarm, and both cancel paths go
 * through cancelAlarm. Each builds its PendingIntent with createAlarmPendingIntent, so a given id
 * always maps to the same receiver, action, extra and request code. That shared construction is
 * what lets a later cancel find the alarm an earlier schedule created.
 */
package analytics3

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.analytics4.AnalyticsScheduler
import app.crypto.Clock
import com.pririrex.appanalytics.job.systemalarm.AppAnalyticsAlarmBroadcastReceiver
import org.slf4j.LoggerFactory

class AppAnalyticsAlarmScheduler(private val context: Context) : AnalyticsScheduler
{
    // Looked up on first use, so constructing the scheduler does not touch the system service.
    private val alarmManager: AlarmManager by lazy {
        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    private fun createAlarmIntent(alarmId: String): Intent {
        return Intent(context, AppAnalyticsAlarmBroadcastReceiver::class.java)
            .also { intent -> intent.action = "AppAnalyticsAlarmScheduler" }
            .also { intent -> intent.putExtra("ALARM_ID_EXTRA_KEY", alarmId) }

    }

    private fun createAlarmPendingIntent(alarmId:String, flags:Int): PendingIntent? {
        val intent = createAlarmIntent(alarmId)
        // The id's hash is the request code. This keeps the clearing and uploading alarms as
        // separate PendingIntents, while repeated calls with one id address the same one.
        return PendingIntent.getBroadcast(context, alarmId.hashCode(), intent, flags)
    }

    private fun cancelAlarm(alarmId:String)
    {
        val alarmIntent = createAlarmPendingIntent(alarmId,PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        if (alarmIntent != null) {
            alarmManager.cancel(alarmIntent)
        }
        alarmIntent?.cancel()
        logger.debug("Canceled alarm (alarmId: {}).", alarmId)
    }

    private fun scheduleRepeatingAlarm(interval:Long, alarmId:String)
    {
        val nowMillis = Clock.elapsedRealtime()
        // The first trigger is one interval from now on the elapsed-realtime clock. For example,
        // now 10,000 with interval 3,600,000 gives 3,610,000.
        val triggerAtMillis = nowMillis+interval
        // FLAG_CANCEL_CURRENT drops any existing PendingIntent for this id before the new one is
        // registered.
        val alarmIntent = createAlarmPendingIntent(alarmId,PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        alarmIntent?.let {
            alarmManager.setInexactRepeating(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                triggerAtMillis, interval, it
            )
        } ?: { logger.error("Can't Scheduled periodic alarm, PendingIntent=null (id={}, triggerAtMillis={}, interval={}, nowMillis={}).", alarmId, triggerAtMillis, interval, nowMillis) }
        logger.debug("Scheduled periodic alarm (id={}, triggerAtMillis={}, interval={}, nowMillis={}).", alarmId, triggerAtMillis, interval, nowMillis)
    }

    override fun scheduleInexact(interval: Long) {
        this.scheduleRepeatingAlarm(interval, "PERIODIC_CLEARING_ALARM_ID")
    }

    override fun scheduleExact(interval: Long) {
        this.scheduleRepeatingAlarm(interval, "PERIODIC_UPLOADING_ALARM_ID")
    }

    override fun cancelUploading() {
        this.cancelAlarm("PERIODIC_UPLOADING_ALARM_ID")
    }

    override fun release() {
        this.cancelAlarm("PERIODIC_CLEARING_ALARM_ID")
    }

    companion object {
        private val logger = LoggerFactory.getLogger("AppAnalyticsAlarmScheduler")
    }
}
