/*
 * Forwards timer broadcasts into one observe subscription's emitter as pairs of timer id and the
 * elapsed time of receipt.
 */
package app.timer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.FlowableEmitter;

import app.factory.Pair2;

class TimerReceiver extends BroadcastReceiver {

    final TimerManager timerManager;
    final FlowableEmitter<Pair2<String, Long>> emitter;

    TimerReceiver(TimerManager timerManager, FlowableEmitter<Pair2<String, Long>> emitter) {
        this.timerManager = timerManager;
        this.emitter = emitter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        String timerId = intent.getStringExtra(TimerManager.KEY_TIMER_ID);

        TimerManager.getLogger().debug("onReceive() action: {}, timerId: {}.", action, timerId);

        // Other actions are logged but not emitted.
        if (TimerManager.ACTION.equals(action)) {

            // Skips emitting once the subscriber has cancelled, in the window before the receiver
            // is unregistered.
            if (!emitter.isCancelled()) {
                // The time is read on arrival, so it reflects delivery, not the scheduled trigger.
                emitter.onNext(new Pair2<>(timerId, TimerManager.getClock(timerManager)
                        .getElapsedRealtime()));
            }
        }
    }
}
