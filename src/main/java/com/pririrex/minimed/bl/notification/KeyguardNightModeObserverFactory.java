package com.pririrex.minimed.bl.notification;

import android.content.Context;

import ej.d_2;

/**
 * Each get() yields a separate observer, with its own listener set and its own receiver
 * registration.
 */
public final class KeyguardNightModeObserverFactory implements d_2<KeyguardNightModeObserver> {
    private final ik.a_2<Context> contextProvider;

    public KeyguardNightModeObserverFactory(ik.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static KeyguardNightModeObserverFactory create(ik.a_2<Context> contextProvider) {
        return new KeyguardNightModeObserverFactory(contextProvider);
    }

    /**
     * Static route to the package-private constructor for callers outside the package.
     */
    public static KeyguardNightModeObserver newInstance(Context context) {
        return new KeyguardNightModeObserver(context);
    }

    @Override
    public KeyguardNightModeObserver get() {
        return newInstance(contextProvider.get());
    }
}
