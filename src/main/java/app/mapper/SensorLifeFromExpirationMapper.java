/*
 * Works out how long a CGM sensor has left, from its session start time, its expiration time in
 * minutes and the pump clock. An empty optional means a needed input is EMPTY. SensorLife.INVALID
 * means the inputs failed the record filter checks. Otherwise the result is the millisecond gap
 * between sensor end and pump time.
 */
package app.mapper;

import app.platform.Optional2;
import kotlin.Triple;
import com.pririrex.minimed.bl.dataprovider.model.SensorLife;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpTime;
import com.pririrex.minimed.data.pump.ble.exchange.util.CgmUtilities;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSessionStartTime;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmTimeOfSensorExpiration;
import io.reactivex.functions.Function;
import pump.parameter.ParameterId;
import rangefilter.RecordFilter;

import java.util.concurrent.TimeUnit;

public class SensorLifeFromExpirationMapper implements Function<Triple<CgmTimeOfSensorExpiration, CgmSessionStartTime, PumpTime>, Optional2<SensorLife>> {
    /**
     * Range checker for the session start time and the expiration parameter, given to the
     * constructor.
     */
    private final RecordFilter validator;


    public SensorLifeFromExpirationMapper(RecordFilter validator) {
        this.validator = validator;
    }

    /**
     * Both inputs must pass: the start time through its own check and the expiration minutes as
     * the CGM_TIME_OF_SENSOR_EXPIRATION parameter.
     */
    private boolean isExpirationValid(CgmSessionStartTime sessionStartTime, CgmTimeOfSensorExpiration sensorExpiration) {
        return validator.isValidCgmSessionStartTime(sessionStartTime) && validator.isValidParameter(ParameterId.CGM_TIME_OF_SENSOR_EXPIRATION, sensorExpiration.getValueMinutes());
    }

    @Override
    public Optional2<SensorLife> apply(Triple<CgmTimeOfSensorExpiration, CgmSessionStartTime, PumpTime> triple) throws Exception {
        PumpTime pumpTime = triple.getThird();
        CgmSessionStartTime sessionStartTime = triple.getSecond();
        CgmTimeOfSensorExpiration sensorExpiration = triple.getFirst();

        // A missing value yields an empty optional, so callers can tell it apart from data that is
        // present but out of range.
        if (sessionStartTime.equals(CgmSessionStartTime.EMPTY) || sensorExpiration.equals(CgmTimeOfSensorExpiration.EMPTY)) {
            return Optional2.empty();
        }

        // Example: 10080 expiration minutes become 604,800,000 ms past session start. With pump
        // time 172,800,000 ms after start, futureMillis is 432,000,000 ms, five days. When pump
        // time is past the end the result is negative.
        if (isExpirationValid(sessionStartTime, sensorExpiration)) {
            // sensor life time from start time, converted from minutes to millis
            long sensorMinutes = TimeUnit.MINUTES.toMillis(sensorExpiration.getValueMinutes());
            // the session start time in millis
            long sessionStartTimeMillis = CgmUtilities.sessionStartTimeAsMillis(sessionStartTime);
            // sensor expires at that moment
            long sensorEnd = sessionStartTimeMillis + sensorMinutes;

            long pumpTimeMillis = pumpTime.getPumpTimeMillis();

            // Remaining life is the time from the pump's current clock to sensor end, not to the
            // local device clock.
            long futureMillis = sensorEnd - pumpTimeMillis;

            return Optional2.of(new SensorLife(futureMillis));
        }

        // Present but invalid data is reported as the INVALID constant, wrapped in a non-empty
        // optional.
        return Optional2.of(SensorLife.INVALID);
    }
}
