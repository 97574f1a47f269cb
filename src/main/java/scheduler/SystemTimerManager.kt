/*
 * Runs named one-shot timers on AlarmManager as elapsed-realtime wakeup alarms. Each alarm is
 * delivered as a package-local broadcast that carries its timer id. schedule replaces any pending
 * alarm with the same id. observeTimer registers a receiver for each subscription, which emits the
 * elapsed time whenever a matching broadcast arrives. The receiver is unregistered when the
 * subscription is cancelled, so a firing reaches only those subscribed at that moment.
 */
package scheduler

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.pump.settings.ElapsedRealtimeClock
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import org.slf4j.LoggerFactory

class SystemTimerManager(
    private val context: Context,
    private val alarmManager: AlarmManager
) : TimerManager {

    override fun schedule(interval: Long, timerId: String) {
        // The pending intent is built the same way each time, so this cancel matches the earlier
        // alarm for the id and leaves only one pending.
        cancel(timerId)
        val nowElapsed = ElapsedRealtimeClock.elapsedRealtimeMillis()
        // For example, now = 10000 and interval = 5000 give an alarm at 15000 on the elapsed
        // clock, which keeps counting through device sleep.
        val at = nowElapsed + interval
        // This alarm may fire while the device is idle, but its timing is not exact.
        alarmManager.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, at, createPendingIntent(timerId))
        logger.debug("Scheduled system timer (id={}, delayMillis={}, nowMillis={}, triggerAtMillis={}).", timerId, interval, nowElapsed, at)
    }

    fun cancel(timerId: String) {
        alarmManager.cancel(createPendingIntent(timerId))
        logger.debug("Cancelled system timer (id={}).", timerId)
    }

    // The timer id's hash is the request code, so each timer gets its own pending intent.
    private fun createPendingIntent(timerId: String): PendingIntent =
        PendingIntent.getBroadcast(
            context,
            timerId.hashCode(),
            Intent("FotaSystemTimer").apply {
                // All timers share one action, so receivers use this extra to tell them apart.
                putExtra("timer_id", timerId)
                // Setting the package keeps the broadcast inside this app.
                setPackage(context.packageName)
            },
            PendingIntent.FLAG_IMMUTABLE
        )

    private fun subscribeReceiver(timerId: String, emitter: FlowableEmitter<Long>) {
        val receiver = TimerReceiver(emitter, timerId)
        context.registerReceiver(receiver, IntentFilter("FotaSystemTimer"), Context.RECEIVER_NOT_EXPORTED)
        // Cancelling the subscription unregisters the receiver, so no receiver is left behind.
        emitter.setCancellable { context.unregisterReceiver(receiver) }
    }

    override fun observeTimer(timerId: String): Flowable<Long> =
        Flowable.create<Long>({ emitter -> subscribeReceiver(timerId, emitter) }, BackpressureStrategy.MISSING)
            .doOnNext { logger.debug("Fired system timer (id={}, firedTime={}).", timerId, it) }

    private class TimerReceiver(private val emitter: FlowableEmitter<Long>, private val timerId: String) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            val receivedTimerId = intent?.getStringExtra("timer_id")
            val action = intent?.action
            // Every registered receiver sees every timer broadcast. It emits only for its own id
            // and action, and only while its subscription is live.
            if (emitter.isCancelled.not() && "FotaSystemTimer" == action && timerId == receivedTimerId) {
                emitter.onNext(ElapsedRealtimeClock.elapsedRealtimeMillis())
            }
        }
    }

    companion object {

        private val logger = LoggerFactory.getLogger("SystemTimerManager")

    }

}
