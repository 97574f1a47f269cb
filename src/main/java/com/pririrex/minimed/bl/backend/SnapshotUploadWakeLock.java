package com.pririrex.minimed.bl.backend;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import app.format.PartialWakeLock;

import org.slf4j.Logger;

import org.slf4j.LoggerFactory;

public class SnapshotUploadWakeLock extends PartialWakeLock {
    private static final Logger log = LoggerFactory.getLogger("SnapshotUploadWakeLock");
    /**
     * 25 hours = 90000000 ms, one hour more than a day. The tag passed with it differs from the
     * class name.
     */
    static final long uploadInterval = TimeUnit.HOURS.toMillis(25);

    SnapshotUploadWakeLock(Context context) {
        super(context, "HistoryAndTraceUploadWakeLock", uploadInterval);
    }

    @Override
    protected Logger getLogger() {
        return log;
    }
}
