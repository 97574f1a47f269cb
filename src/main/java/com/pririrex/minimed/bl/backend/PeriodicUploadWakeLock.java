package com.pririrex.minimed.bl.backend;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import app.format.PartialWakeLock;

import org.slf4j.Logger;

import org.slf4j.LoggerFactory;

public class PeriodicUploadWakeLock extends PartialWakeLock {
    private static final Logger log = LoggerFactory.getLogger("PeriodicUploadWakeLock");
    /**
     * 5 minutes = 300000 ms, passed to PartialWakeLock together with the tag string in the
     * constructor.
     */
    static final long uploadInterval = TimeUnit.MINUTES.toMillis(5);

    PeriodicUploadWakeLock(Context context) {
        super(context, "PeriodicUploadWakeLockTag", uploadInterval);
    }

    @Override
    protected Logger getLogger() {
        return log;
    }
}
