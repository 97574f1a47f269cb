/*
 * Dagger factory that creates a new NightModeObserver from the provided Context on each get()
 * call.
 */
package com.pririrex.minimed.bl.notification;

import android.content.Context;

import dagger.internal.Factory;

public final class NightModeObserverFactory implements Factory<NightModeObserver> {
    private final javax.inject.Provider<Context> contextProvider;

    public NightModeObserverFactory(javax.inject.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static NightModeObserverFactory create(javax.inject.Provider<Context> contextProvider) {
        return new NightModeObserverFactory(contextProvider);
    }

    /**
     * Public route to the package-private constructor; each call makes an independent observer
     * with its own listener set.
     */
    public static NightModeObserver newInstance(Context context) {
        return new NightModeObserver(context);
    }

    @Override
    public NightModeObserver get() {
        return newInstance(contextProvider.get());
    }
}
