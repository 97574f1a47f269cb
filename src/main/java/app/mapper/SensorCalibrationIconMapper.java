/*
 * Wraps the calibration icon value from the pump's sensor calibration status in a
 * SensorCalibrationIcon model.
 */
package app.mapper;

import com.pririrex.minimed.bl.dataprovider.model.SensorCalibrationIcon;
import com.pririrex.minimed.data.pump.ble.exchange.model.SensorCalibrationStatusIcon;
import io.reactivex.functions.Function;

public class SensorCalibrationIconMapper implements Function<SensorCalibrationStatusIcon, SensorCalibrationIcon> {

    @Override
    public SensorCalibrationIcon apply(SensorCalibrationStatusIcon sensorCalibrationStatusIcon) throws Exception {
        return new SensorCalibrationIcon(sensorCalibrationStatusIcon.getSensorCalibrationIcon());
    }
}
