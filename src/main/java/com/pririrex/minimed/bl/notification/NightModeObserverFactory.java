package com.pririrex.minimed.bl.notification;

import android.content.Context;

import ej.d_2;

/**
 * Each get() yields a separate observer with its own listener set and its own receiver
 * registration.
 */
public final class NightModeObserverFactory implements d_2<NightModeObserver> {
    private final ik.a_2<Context> contextProvider;

    public NightModeObserverFactory(ik.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static NightModeObserverFactory create(ik.a_2<Context> contextProvider) {
        return new NightModeObserverFactory(contextProvider);
    }

    public static NightModeObserver newInstance(Context context) {
        return new NightModeObserver(context);
    }

    @Override
    public NightModeObserver get() {
        return newInstance(contextProvider.get());
    }
}
