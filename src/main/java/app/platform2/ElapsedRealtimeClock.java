/*
 * Exposes Android's milliseconds-since-boot clock, with deep-sleep time included, through an
 * instance method.
 */
package app.platform2;

import android.os.SystemClock;

public class ElapsedRealtimeClock {

    ElapsedRealtimeClock() {}

    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
