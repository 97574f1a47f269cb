/*
 * Helpers that compare history record times with a pump clock reading minus 24 hours. Record
 * inferred times are in seconds and are converted to milliseconds before comparison.
 */
package app.history.map;

import com.pririrex.minimed.bl.dataprovider.model.HistoryRecord;
import com.pririrex.minimed.bl.dataprovider.model.TimeInfo;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpTime;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class HistoryTimeUtils {
    private static final long ONE_DAY_MILLIS = TimeUnit.HOURS.toMillis(24);

    public static <T extends HistoryRecord> void removeOlderThanDay(List<T> records, PumpTime pumpTime) {
        final long oneDayEarlier = pumpTime.getPumpTimeMillis() - ONE_DAY_MILLIS;
        // removeIf changes the caller's list in place. The comparison is strict, so a record
        // exactly one day old is kept.
        records.removeIf(r -> isOlderThan(oneDayEarlier, r));
    }

    private static boolean isOlderThan(long oneDayEarlier, HistoryRecord r) {
        return TimeUnit.SECONDS.toMillis(r.timeInfo.getInferredTime()) < oneDayEarlier;
    }

    public static TimeInfo timeInfoAtPumpTime(PumpTime pumpTime) {
        return TimeInfo.withTime(pumpTime.getPumpTimeMillis() - ONE_DAY_MILLIS);
    }

    /**
     * This is an exact equality test. If the pump time minus one day is not a whole number of
     * seconds, no record can ever match.
     */
    public static <T extends HistoryRecord> boolean isTimeMismatched(T r, PumpTime pumpTime) {
        long ts = pumpTime.getPumpTimeMillis() - ONE_DAY_MILLIS;
        long inferredTimeOfRecord = TimeUnit.SECONDS.toMillis(r.timeInfo.getInferredTime());
        return inferredTimeOfRecord != ts;
    }
}
