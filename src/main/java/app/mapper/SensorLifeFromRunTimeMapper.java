/*
 * Works out how long a CGM sensor has left, like the expiration variant, but from a session run
 * time in hours. EMPTY inputs give an empty optional, values failing the record filter give
 * SensorLife.INVALID, and otherwise the result is the millisecond gap from pump time to session
 * start plus run time.
 */
package app.mapper;

import app.platform.Optional2;
import kotlin.Triple;
import com.pririrex.minimed.bl.dataprovider.model.SensorLife;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpTime;
import com.pririrex.minimed.data.pump.ble.exchange.util.CgmUtilities;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSessionRunTime;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSessionStartTime;
import io.reactivex.functions.Function;
import pump.parameter.ParameterId;
import rangefilter.RecordFilter;

import java.util.concurrent.TimeUnit;

public class SensorLifeFromRunTimeMapper implements Function<Triple<CgmSessionRunTime, CgmSessionStartTime, PumpTime>, Optional2<SensorLife>> {
    /**
     * Range checker for the session start time and the run time parameter, given to the
     * constructor.
     */
    private final RecordFilter validator;


    public SensorLifeFromRunTimeMapper(RecordFilter validator) {
        this.validator = validator;
    }

    /**
     * Valid only when the start time passes its check and the hours pass as the
     * CGM_SESSION_RUN_TIME parameter.
     */
    private boolean isRunTimeValid(CgmSessionStartTime sessionStartTime, CgmSessionRunTime sensorLife) {
        return validator.isValidCgmSessionStartTime(sessionStartTime) && validator.isValidParameter(ParameterId.CGM_SESSION_RUN_TIME, sensorLife.getValueHours());
    }

    @Override
    public Optional2<SensorLife> apply(Triple<CgmSessionRunTime, CgmSessionStartTime, PumpTime> triple) throws Exception {
        PumpTime pumpTime = triple.getThird();
        CgmSessionStartTime sessionStartTime = triple.getSecond();
        CgmSessionRunTime sensorLife = triple.getFirst();

        // Either input being EMPTY means no data yet, so the result is an empty optional rather
        // than INVALID.
        if (sessionStartTime.equals(CgmSessionStartTime.EMPTY) || sensorLife.equals(CgmSessionRunTime.EMPTY)) {
            return Optional2.empty();
        }

        // Example: a run time of 168 hours becomes 604,800,000 ms. With pump time 86,400,000 ms
        // after session start, futureMillis is 518,400,000 ms, six days. Once pump time passes the
        // end the value turns negative.
        if (isRunTimeValid(sessionStartTime, sensorLife)) {
            // the sensor runtime
            long sensorRunTime = TimeUnit.HOURS.toMillis(sensorLife.getValueHours());
            // the session start time in millis
            long sessionStartTimeMillis = CgmUtilities.sessionStartTimeAsMillis(sessionStartTime);
            // sensor expires at that moment
            long sensorEnd = sessionStartTimeMillis + sensorRunTime;

            long pumpTimeMillis = pumpTime.getPumpTimeMillis();

            // Measured against the pump clock from the triple, so the result is in the same time
            // base as the session start.
            long futureMillis = sensorEnd - pumpTimeMillis;

            return Optional2.of(new SensorLife(futureMillis));
        }

        // Present but out-of-range data gives the INVALID constant inside a non-empty optional.
        return Optional2.of(SensorLife.INVALID);
    }


}
