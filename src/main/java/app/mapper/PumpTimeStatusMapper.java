package app.mapper;

import app.factory.Pair2;
import app.time.TimeConstants;
import com.pririrex.minimed.bl.dataprovider.model.LocalTimeSnapshot;
import com.pririrex.minimed.bl.dataprovider.model.PumpTimeStatus;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpTime;
import io.reactivex.functions.Function;

public class PumpTimeStatusMapper implements Function<Pair2<PumpTime, LocalTimeSnapshot>, PumpTimeStatus> {

    /**
     * Drift of up to 10 minutes (600,000 ms) is tolerated.
     */
    private static final long driftToleranceMillis = TimeConstants.ONE_MINUTE_MILLIS * 10L;

    @Override
    public PumpTimeStatus apply(Pair2<PumpTime, LocalTimeSnapshot> pair) throws Exception {
        PumpTime pumpTime = pair.getFirst();
        LocalTimeSnapshot timeSnapshot = pair.getSecond();

        // Advance the reported pump time by the local elapsed time since it was read,
        // so it can be compared with the current local time.
        long currentDriftBetweenPumpAndLocalFromMillis = timeSnapshot.getElapsedRealTimeMillis() - pumpTime.getLocalRealTimeCounterMillis();
        long currentPumpTimeEpochMillis = pumpTime.getPumpTimeMillis() + currentDriftBetweenPumpAndLocalFromMillis;

        // Local wall-clock time is built from UTC plus the zone offset, the same frame the pump
        // clock is compared in.
        long tabletTimeMillis = timeSnapshot.getEpochUtcTimeMillis() + timeSnapshot.getTimeZoneOffsetMillis();

        // A difference above the tolerance is reported as pump clock drift.
        long timeDriftAbs = Math.abs(tabletTimeMillis - currentPumpTimeEpochMillis);
        // Example: pump 10:00:00 read 30 s ago gives 10:00:30, and local 10:11:00 then gives
        // 630,000 ms, so HAS_DRIFT. Exactly 10 minutes still counts as ACCURATE.
        return timeDriftAbs <= driftToleranceMillis ? PumpTimeStatus.ACCURATE : PumpTimeStatus.HAS_DRIFT;
    }
}
