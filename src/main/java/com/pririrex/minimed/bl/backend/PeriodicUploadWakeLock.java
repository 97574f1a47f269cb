package com.pririrex.minimed.bl.backend;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import app.format.PartialWakeLock;

import wl.c_2;

import wl.e_2;

public class PeriodicUploadWakeLock extends PartialWakeLock {
    private static final c_2 log = e_2.l("PeriodicUploadWakeLock");
    /**
     * 5 minutes = 300000 ms, passed to PartialWakeLock together with the tag string in the
     * constructor.
     */
    static final long uploadInterval = TimeUnit.MINUTES.toMillis(5);

    PeriodicUploadWakeLock(Context context) {
        super(context, "PeriodicUploadWakeLockTag", uploadInterval);
    }

    @Override
    protected c_2 getLogger() {
        return log;
    }
}
