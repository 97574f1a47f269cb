/*
 * Reports a night-mode boolean either once or as a stream. Each subscription to observeNightMode()
 * adds a listener. The first listener registers a broadcast receiver for configuration change,
 * screen off and user present, and cancelling the last one unregisters it. On each of those
 * broadcasts, every listener receives the current isNightMode() value, which subclasses may
 * override.
 */
package com.pririrex.minimed.bl.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Observes the night (dark) mode of the system or keyguard status.
 */
public class NightModeObserver implements NightModeProvider {

    /**
     * Guarded by synchronizing on the set itself. LinkedHashSet notifies listeners in the order
     * they subscribed.
     */
    private final Set<NightModeListener> listeners;
    private final Context context;
    private final ConfigurationReceiver receiver;
    /**
     * Read and written only under the listeners lock. It lets removeListener unregister only a
     * receiver that is actually registered.
     */
    private boolean registered;

    NightModeObserver(Context context) {

        this.context = context;
        this.listeners = new LinkedHashSet<>();
        this.receiver = new ConfigurationReceiver();
    }

    private void addListener(NightModeListener listener) {
        synchronized (listeners) {
            // Registers only on the change from zero listeners to one, so all subscriptions share
            // a single receiver.
            if (isSupported() && listeners.isEmpty()) {
                registerReceiver();
            }
            listeners.add(listener);
        }
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, filter);
        registered = true;
    }

    // Receiver registration is always allowed.
    private static boolean isSupported() {
        return true;
    }

    private void onListenerDisposed(NightModeListener listener) throws Exception {
        removeListener(listener);
    }

    private void subscribeListener(FlowableEmitter<Boolean> emitter) throws Exception {
        // Each subscriber gets its own listener. setCancellable removes that listener when the
        // subscription is cancelled or disposed.
        final NightModeListener listener = new NightModeEmitter(Objects.requireNonNull(emitter));
        emitter.setCancellable(() -> NightModeObserver.this.onListenerDisposed(listener));
        addListener(listener);
    }

    private void removeListener(NightModeListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
            // Unregisters when the last listener leaves. The registered flag prevents a second
            // unregisterReceiver call, which Android rejects with IllegalArgumentException.
            if (listeners.isEmpty() && registered) {
                context.unregisterReceiver(receiver);
                registered = false;
            }
        }
    }

    @Override
    public Flowable<Boolean> observeNightMode() {
        // Emits isNightMode() read at subscription time first, then values pushed by the receiver.
        // distinctUntilChanged drops repeats: screen off followed by user present with no change
        // yields one value. MISSING leaves any buffering to downstream operators.
        return Flowable.<Boolean>create(emitter -> NightModeObserver.this.subscribeListener(emitter), BackpressureStrategy.MISSING).startWith(Flowable.fromCallable(() -> isNightMode()).share()).distinctUntilChanged();
    }

    @Override
    public boolean isNightMode() {
        // The base version checks only the UI configuration; KeyguardNightModeObserver adds the
        // lock state.
        return isNightUiMode();
    }

    /**
     * True when the UI is not in night mode: the status notification then draws black text and
     * icons (StatusNotificationView, StatusDisplayPresenter), white ones in night mode.
     */
    public boolean isNightUiMode() {
        Configuration configuration = context.getResources().getConfiguration();
        return (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO;
    }

    protected interface NightModeListener {

        void onNightModeChanged(boolean nightModeActive);
    }

    class ConfigurationReceiver extends BroadcastReceiver {

        /**
         * Copies the set under the lock so callbacks run without holding it. A listener that
         * cancels during a callback then removes itself from the original set, not from the copy
         * being iterated.
         */
        private Set<NightModeListener> snapshotListeners() {
            synchronized (listeners) {
                return new LinkedHashSet<>(listeners);
            }
        }

        private void notifyListeners(boolean nightModeActive) {
            for (NightModeListener listener : snapshotListeners()) {
                if (listener != null) {
                    listener.onNightModeChanged(nightModeActive);
                }
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Any other action is ignored. Each of the three actions recomputes and sends the
            // current value even when it is unchanged, and the stream's distinctUntilChanged then
            // filters it.
            if (Intent.ACTION_CONFIGURATION_CHANGED.equals(action) || Intent.ACTION_SCREEN_OFF.equals(action) || Intent.ACTION_USER_PRESENT.equals(action)) {
                notifyListeners(isNightMode());
            }
        }
    }
}
