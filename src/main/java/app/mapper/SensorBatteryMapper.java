/*
 * Wraps the sensor battery level from the pump record in a SensorBattery model.
 */
package app.mapper;

import com.pririrex.minimed.bl.dataprovider.model.SensorBattery;
import com.pririrex.minimed.data.pump.ble.exchange.model.SensorBatteryLevel;
import io.reactivex.functions.Function;

public class SensorBatteryMapper implements Function<SensorBatteryLevel, SensorBattery> {

    @Override
    public SensorBattery apply(SensorBatteryLevel sensorBatteryLevel) throws Exception {
        return new SensorBattery(sensorBatteryLevel.getLevel());
    }
}
