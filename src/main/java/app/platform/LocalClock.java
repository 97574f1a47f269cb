package app.platform;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * The phone's clock as local time: seconds since the epoch shifted by the zone's offset.
 */
public class LocalClock {

    @Inject
    public LocalClock() {}

    public long getLocalEpochSeconds() {
        long now = System.currentTimeMillis();
        return TimeUnit.MILLISECONDS.toSeconds(now + TimeZone.getDefault().getOffset(now));
    }
}
