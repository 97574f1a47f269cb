/*
 * Wraps the level from a battery level reading in a business-layer PumpBattery, passing the value
 * through unchanged.
 */
package app.mapper;

import com.pririrex.minimed.bl.dataprovider.model.PumpBattery;
import com.pririrex.minimed.data.pump.ble.profile.client.battery.model.BatteryLevel;

import io.reactivex.functions.Function;

public class PumpBatteryMapper implements Function<BatteryLevel, PumpBattery> {
    @Override
    public PumpBattery apply(BatteryLevel batteryLevel) throws Exception {
        return new PumpBattery(batteryLevel.getLevel());
    }
}
