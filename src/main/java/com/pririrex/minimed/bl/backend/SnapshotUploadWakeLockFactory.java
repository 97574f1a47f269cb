package com.pririrex.minimed.bl.backend;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() makes a new SnapshotUploadWakeLock. newInstance sits in this package because the wake
 * lock's constructor is package-private.
 */
public final class SnapshotUploadWakeLockFactory implements Factory<SnapshotUploadWakeLock> {
    private final Provider<Context> contextProvider;

    public SnapshotUploadWakeLockFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static SnapshotUploadWakeLockFactory create(Provider<Context> contextProvider) {
        return new SnapshotUploadWakeLockFactory(contextProvider);
    }

    public static SnapshotUploadWakeLock newInstance(Context context) {
        return new SnapshotUploadWakeLock(context);
    }

    @Override
    public SnapshotUploadWakeLock get() {
        return newInstance(contextProvider.get());
    }
}
