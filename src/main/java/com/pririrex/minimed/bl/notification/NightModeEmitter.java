/*
 * Adapts the listener callback to an RxJava emitter, forwarding each night-mode change as onNext
 * on the stream built by observeNightMode.
 */
package com.pririrex.minimed.bl.notification;

import io.reactivex.FlowableEmitter;

public final class NightModeEmitter implements NightModeObserver.NightModeListener {
    public final FlowableEmitter<Boolean> emitter;

    public NightModeEmitter(FlowableEmitter<Boolean> emitter) {
        this.emitter = emitter;
    }

    @Override
    public final void onNightModeChanged(boolean z) {
        this.emitter.onNext(z);
    }
}
