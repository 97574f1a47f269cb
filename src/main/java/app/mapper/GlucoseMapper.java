/*
 * Turns a CGM session start time paired with one CGM measurement into an optional Glucose reading,
 * dated by adding the measurement's offset to the session start.
 */
package app.mapper;

import app.factory.Pair2;
import app.platform.Optional2;
import app.time.TimeConstants;

import com.pririrex.minimed.bl.dataprovider.model.Glucose;
import com.pririrex.minimed.data.pump.ble.exchange.util.CgmUtilities;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmMeasurement;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSessionStartTime;

import io.reactivex.functions.Function;

public class GlucoseMapper implements Function<Pair2<CgmSessionStartTime, CgmMeasurement>, Optional2<Glucose>> {

    @Override
    public Optional2<Glucose> apply(Pair2<CgmSessionStartTime, CgmMeasurement> timeMeasurementPair) throws Exception {
        CgmMeasurement currentMeasurement = timeMeasurementPair.getSecond();
        // An empty measurement yields an empty optional, so the session start is never read for
        // it.
        if (CgmMeasurement.EMPTY.equals(currentMeasurement)) {
            return Optional2.empty();
        }
        CgmSessionStartTime sessionStartTime = timeMeasurementPair.getFirst();
        // A NaN trend is stored as 0, so the resulting Glucose never carries NaN as its trend.
        float trend = Float.isNaN(currentMeasurement.getCgmTrendInfo()) ? 0 :
                currentMeasurement.getCgmTrendInfo();
        long timeMillis = measurementTimeMillis(sessionStartTime, currentMeasurement);

        return Optional2.of(new Glucose(timeMillis, currentMeasurement.getCgmGlucose(), trend,
                currentMeasurement.getTimeOffset()));
    }

    /**
     * The offset is scaled by ONE_MINUTE_MILLIS, so it counts minutes: an offset of 5 lands five
     * minute-lengths after the session start as converted by CgmUtilities.
     */
    private static long measurementTimeMillis(CgmSessionStartTime sessionStartTime, CgmMeasurement measurement) {
        return CgmUtilities.sessionStartTimeAsMillis(sessionStartTime) + measurement.getTimeOffset() * TimeConstants.ONE_MINUTE_MILLIS;
    }
}
