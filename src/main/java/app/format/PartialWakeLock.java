/*
 * Base for wrappers around a single partial CPU wake lock that expires after a fixed timeout;
 * subclasses supply only the logger. Each acquire drops any previous lock first and then creates a
 * new one, and both methods are synchronized on the instance.
 */
package app.format;

import android.content.Context;
import android.os.PowerManager;

import org.slf4j.Logger;

/**
 * Base class for {@link PowerManager.WakeLock} Provider
 */
public abstract class PartialWakeLock {
    private final PowerManager powerManager;
    private final long timeoutMillis;
    private final String tag;
    private PowerManager.WakeLock wakeLock;

    protected abstract Logger getLogger();

    public PartialWakeLock(Context context, String tag, long timeoutMillis) {
        this.tag = tag;
        this.timeoutMillis = timeoutMillis;
        this.powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    }

    public synchronized void acquire() {
        release();
        getLogger().debug("acquire()");
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
        // The timeout makes the system release the lock even if release is never called.
        wakeLock.acquire(timeoutMillis);
    }

    public synchronized void release() {
        if (wakeLock != null) {
            // A lock that already timed out is no longer held, so it is dropped without calling
            // release, which would throw on an unheld lock.
            if (wakeLock.isHeld()) {
                getLogger().debug("release()");
                wakeLock.release();
            }
            wakeLock = null;
        }
    }
}
