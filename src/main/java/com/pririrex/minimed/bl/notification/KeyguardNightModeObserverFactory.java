/*
 * Dagger factory that creates a new KeyguardNightModeObserver from the provided Context on each
 * get() call.
 */
package com.pririrex.minimed.bl.notification;

import android.content.Context;

import dagger.internal.Factory;

public final class KeyguardNightModeObserverFactory implements Factory<KeyguardNightModeObserver> {
    private final javax.inject.Provider<Context> contextProvider;

    public KeyguardNightModeObserverFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static KeyguardNightModeObserverFactory create(javax.inject.Provider<Context> contextProvider) {
        return new KeyguardNightModeObserverFactory(contextProvider);
    }

    /**
     * Public route to the package-private constructor.
     */
    public static KeyguardNightModeObserver newInstance(Context context) {
        return new KeyguardNightModeObserver(context);
    }

    @Override
    public KeyguardNightModeObserver get() {
        return newInstance(contextProvider.get());
    }
}
