/*
 * Wraps the sensor's remaining warm-up time, taken unchanged from the pump record, in the
 * CgmWarmUpTimeRemaining model.
 */
package app.mapper;

import com.pririrex.minimed.bl.dataprovider.model.CgmWarmUpTimeRemaining;
import com.pririrex.minimed.data.pump.ble.exchange.model.SensorWarmUpTimeRemaining;
import io.reactivex.functions.Function;

public class CgmWarmUpTimeRemainingMapper implements Function<SensorWarmUpTimeRemaining, CgmWarmUpTimeRemaining> {

    @Override
    public CgmWarmUpTimeRemaining apply(SensorWarmUpTimeRemaining sensorWarmUpTimeRemaining) throws Exception {
        return new CgmWarmUpTimeRemaining(sensorWarmUpTimeRemaining.remainingWarmUpTime);
    }

}
