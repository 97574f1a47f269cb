/*
 * Runs named one-shot timers with exact wake-up alarms that fire a package-local broadcast
 * carrying the timer id. schedule first cancels any alarm for the same id and then sets a new one;
 * cancel rebuilds the matching PendingIntent to remove it. observe turns the broadcasts into a
 * Flowable: each subscription registers its own TimerReceiver, keeps only broadcasts with the
 * requested id and emits the elapsed time at which each arrived. A subscription made after an
 * alarm fires does not see that firing, since nothing is stored.
 */
package app.timer;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import org.reactivestreams.Subscription;

import app.factory.Pair2;

import app.platform.Clock;

import alarm.AlarmManagerProxy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TimerManager {
    /**
     * Used as both the broadcast action and the receiver filter, so the two stay matched.
     */
    static final String ACTION = "SystemTimerManager";
    static final String KEY_TIMER_ID = "timer_id";

    private static final Logger LOG = LoggerFactory.getLogger("SystemTimerManager");

    private final Context context;
    private final Clock clock;
    private final AlarmManagerProxy alarmScheduler;

    TimerManager(Context context, Clock clock, AlarmManagerProxy alarmManagerProxy) {
        this.context = context;
        this.alarmScheduler = alarmManagerProxy;
        this.clock = clock;
    }

    /**
     * Package-level accessors let TimerReceiver read the clock and logger.
     */
    static Clock getClock(TimerManager timerManager) {
        return timerManager.clock;
    }

    static Logger getLogger() {
        return LOG;
    }

    /**
     * The request code and intent depend only on timerId, so cancel rebuilds a PendingIntent
     * matching the one schedule registered. FLAG_IMMUTABLE keeps the extras fixed once created.
     */
    private PendingIntent createPendingIntent(String timerId) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_TIMER_ID, timerId);
        intent.setPackage(context.getPackageName());

        return PendingIntent.getBroadcast(context, timerId.hashCode(), intent,
                PendingIntent.FLAG_IMMUTABLE);
    }

    private void unregisterTimerReceiver(BroadcastReceiver broadcastReceiver)
            throws Exception {
        context.unregisterReceiver(broadcastReceiver);
    }

    private void registerTimerReceiver(FlowableEmitter<Pair2<String, Long>> emitter)
            throws Exception {

        BroadcastReceiver broadcastReceiver = new TimerReceiver(this, emitter);
        // Broadcasts reach this receiver only if the sender holds the named permission, and the
        // not-exported flag keeps other apps from sending to it.
        context.registerReceiver(broadcastReceiver, new IntentFilter(ACTION), "com.pririrex"
                + ".minimed.permission.SECURE_LOCAL_BROADCAST", null, Context.RECEIVER_NOT_EXPORTED);

        // Unregisters the receiver when the subscriber cancels, so each subscription adds and
        // removes exactly one receiver.
        emitter.setCancellable(() -> this.unregisterTimerReceiver(broadcastReceiver));
    }

    private static boolean matchesTimerId(String timerId, Pair2<String, Long> timer)
            throws Exception {
        return timer.getFirst().equals(timerId);
    }

    private static void logTimerTriggered(Pair2<String, Long> timer) throws Exception {
        LOG.debug("Timer triggered (timerId={}), nowMillis={}",
                timer.getFirst(), timer.getSecond());
    }

    private static void logStartObserving(String timerId, Subscription disposable)
            throws Exception {
        LOG.debug("Start observing timer (timerId={})", timerId);
    }

    private static void logCancelObserving(String timerId) throws Exception {
        LOG.debug("Cancel observing timer (timerId={})", timerId);
    }

    private static void logCompletedObserving(String timerId) throws Exception {
        LOG.debug("Completed observing timer (timerId={})", timerId);
    }

    public void schedule(long timeoutMillis, String timerId) {

        // Cancelling first means scheduling an id again replaces its pending alarm rather than
        // adding a second one.
        cancel(timerId);

        final long nowMillis = clock.getElapsedRealtime();
        // For example, a timeout of 5000 at an elapsed time of 120000 sets the trigger at 125000;
        // a negative timeout gives a time already past.
        final long triggerAtMillis = nowMillis + timeoutMillis;

        LOG.debug("schedule(delayMillis={}, timerId={}), triggerAtMillis={}, "
                        + "nowMillis={}.", timeoutMillis, timerId,
                triggerAtMillis, nowMillis);
        scheduleAlarm(triggerAtMillis, createPendingIntent(timerId));

    }

    @TargetApi(Build.VERSION_CODES.M)
    private void scheduleAlarm(long triggerAtMillis, PendingIntent pendingIntent) {
        // This alarm type reads elapsed time since boot and wakes the device when it fires;
        // triggerAtMillis must be on that scale, which is why schedule builds it from
        // getElapsedRealtime.
        alarmScheduler.scheduleExactAlarm(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtMillis,
                pendingIntent);
    }

    public void cancel(String timerId) {
        final long nowMillis = clock.getElapsedRealtime();
        LOG.debug("cancel(timerId={}), nowMillis={}", timerId, nowMillis);

        alarmScheduler.cancelAlarm(createPendingIntent(timerId));
    }

    public Flowable<Long> observe(String timerId) {
        // MISSING applies no buffering or dropping, so downstream must keep up on its own; every
        // broadcast reaches every subscriber's receiver, and the filter drops those for other ids.
        return Flowable.<Pair2<String, Long>>create(emitter -> registerTimerReceiver(emitter),
                        BackpressureStrategy.MISSING)
                .filter(pair -> matchesTimerId(timerId, pair))
                .doOnNext(TimerManager::logTimerTriggered)
                .map(Pair2::getSecond)
                .doOnSubscribe(disposable -> logStartObserving(timerId, disposable))
                .doOnCancel(() -> logCancelObserving(timerId))
                .doOnComplete(() -> logCompletedObserving(timerId));
    }

}
