/*
 * Holds at most one partial wake lock for pump communication: acquire drops any earlier lock and
 * takes a new one that expires by itself after five minutes, and release frees it if it is still
 * held.
 */
package com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation;

import android.os.PowerManager;

import java.util.concurrent.TimeUnit;

import app.log.LoggerFactory;

import org.slf4j.Logger;

public class CommunicationWakeLock {

    private static final Logger logger = LoggerFactory.getLogger("CommunicationWakeLock");
    private static final long WAKE_LOCK_TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(5);
    private final PowerManager powerManager;

    private PowerManager.WakeLock wakeLock;

    CommunicationWakeLock(PowerManager powerManager) {
        this.powerManager = powerManager;
    }

    public synchronized void acquire() {
        release();
        logger.debug("acquire()");
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "NGPConnect:PumpConnectionWakeLock");
        wakeLock.acquire(WAKE_LOCK_TIMEOUT_MILLIS);
    }

    public synchronized void release() {
        if (wakeLock != null) {
            // A timed lock can already have expired; skipping release then avoids the exception
            // Android throws for an unheld lock.
            if (wakeLock.isHeld()) {
                logger.debug("release()");
                wakeLock.release();
            }
            wakeLock = null;
        }
    }
}
