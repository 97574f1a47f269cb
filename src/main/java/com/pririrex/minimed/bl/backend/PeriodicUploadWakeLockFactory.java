package com.pririrex.minimed.bl.backend;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() makes a new PeriodicUploadWakeLock. newInstance sits in this package because the wake
 * lock's constructor is package-private.
 */
public final class PeriodicUploadWakeLockFactory implements Factory<PeriodicUploadWakeLock> {
    private final Provider<Context> contextProvider;

    public PeriodicUploadWakeLockFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static PeriodicUploadWakeLockFactory create(Provider<Context> contextProvider) {
        return new PeriodicUploadWakeLockFactory(contextProvider);
    }

    public static PeriodicUploadWakeLock newInstance(Context context) {
        return new PeriodicUploadWakeLock(context);
    }

    @Override
    public PeriodicUploadWakeLock get() {
        return newInstance(contextProvider.get());
    }
}
