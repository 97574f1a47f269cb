package app.history.map;

import com.pririrex.minimed.bl.dataprovider.model.TimeInfo;
import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryData;
import com.pririrex.minimed.data.pump.ble.exchange.model.HistoryEventType;

public final class HistoryReferenceTimeUtils {

    /**
     * Result is rec2 minus rec1, each taken as accumulated offset seconds plus relative offset. It
     * is negative when rec2 comes first.
     */
    public static long durationBetween(HistoryDataWithRefTime rec1, HistoryDataWithRefTime rec2) {
        long t1 = rec1.time.offsetSeconds + rec1.data.getRelativeOffset();
        long t2 = rec2.time.offsetSeconds + rec2.data.getRelativeOffset();
        return t2 - t1;
    }

    /**
     * Worked numbers: event time (offset 1000 s, 50 s), offset 200 and accumulated (offset 5000 s,
     * 80 s) give seconds 250 and record seconds 80 - (5000 - 1200) = -3720.
     */
    public static TimeInfo computeTimeInfo(long relativeOffset, HistoryTimeContext eventTime, HistoryTimeContext accumulatedTime) {
        long newSeconds = eventTime.seconds + relativeOffset;
        long newOffsetSeconds = eventTime.offsetSeconds + relativeOffset;
        long recordSec = accumulatedTime.seconds -
                (accumulatedTime.offsetSeconds - newOffsetSeconds);
        return new TimeInfo(newSeconds, recordSec);
    }

    public static boolean isReferenceTimeEvent(HistoryData e) {
        HistoryEventType et = e.getEventType();
        return et == HistoryEventType.REFERENCE_TIME ||
                et == HistoryEventType.NGP_REFERENCE_TIME;
    }

    public static boolean isReferenceTime(HistoryDataWithRefTime d) {
        return isReferenceTimeEvent(d.data);
    }
}
