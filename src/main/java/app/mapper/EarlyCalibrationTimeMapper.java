/*
 * Copies the hours and minutes of the pump's early sensor calibration time into an
 * EarlyCalibrationTime model.
 */
package app.mapper;

import com.pririrex.minimed.bl.dataprovider.model.EarlyCalibrationTime;
import com.pririrex.minimed.data.pump.ble.exchange.model.EarlySensorCalibrationTime;
import io.reactivex.functions.Function;

public class EarlyCalibrationTimeMapper implements Function<EarlySensorCalibrationTime, EarlyCalibrationTime> {

    @Override
    public EarlyCalibrationTime apply(EarlySensorCalibrationTime earlySensorCalibrationTime) throws Exception {
        return new EarlyCalibrationTime(earlySensorCalibrationTime.getHours(), earlySensorCalibrationTime.getMinutes());
    }
}
