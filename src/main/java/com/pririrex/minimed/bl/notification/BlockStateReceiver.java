/*
 * Forwards notification block-state broadcasts into an RxJava emitter so that they feed the
 * checker's shared intent stream.
 */
package com.pririrex.minimed.bl.notification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.FlowableEmitter;

class BlockStateReceiver extends BroadcastReceiver {
    final AndroidNotificationCheckerImpl checker;
    final FlowableEmitter<Intent> emitter;

    BlockStateReceiver(final AndroidNotificationCheckerImpl checker, final FlowableEmitter<Intent> emitter) {
        super();
        this.checker = checker;
        this.emitter = emitter;
    }

    /**
     * The action check ignores any other intent. Skipping onNext after cancellation avoids
     * emitting into a stream whose subscribers are gone, in the gap before the receiver is
     * unregistered.
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (NotificationManager.ACTION_APP_BLOCK_STATE_CHANGED.equals(intent.getAction())
                || NotificationManager.ACTION_NOTIFICATION_CHANNEL_BLOCK_STATE_CHANGED.equals(intent.getAction())) {
            if (!emitter.isCancelled()) {
                emitter.onNext(intent);
            }
        }
    }
}
