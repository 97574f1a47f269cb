package com.pririrex.minimed.bl.backend;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import app.format.PartialWakeLock;

import wl.c_2;

import wl.e_2;

public class SnapshotUploadWakeLock extends PartialWakeLock {
    private static final c_2 log = e_2.l("SnapshotUploadWakeLock");
    /**
     * 25 hours = 90000000 ms, one hour more than a day. The tag passed with it differs from the
     * class name.
     */
    static final long uploadInterval = TimeUnit.HOURS.toMillis(25);

    SnapshotUploadWakeLock(Context context) {
        super(context, "HistoryAndTraceUploadWakeLock", uploadInterval);
    }

    @Override
    protected c_2 getLogger() {
        return log;
    }
}
