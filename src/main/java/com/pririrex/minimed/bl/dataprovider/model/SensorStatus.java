package com.pririrex.minimed.bl.dataprovider.model;

import app.ble.util.ValueEnum;
import app.ble.util.FlagUtils;

import app.platform.Optional2;

public enum SensorStatus implements ValueEnum<Integer> {

    SENSOR_SG_AVAILABLE(0x00), // Sensor glucose value available
    SENSOR_INITIALIZING(0x301), // Sensor is in init or warmup state
    SENSOR_CALIBRATION_NEEDED(0x302), // Calibration needed

    SENSOR_UNSPECIFIED_ERROR(0x303), // Unspecified error
    SENSOR_CALIBRATION_ERROR(0x304), // Calibration error
    SENSOR_ERROR_CHANGE_SENSOR(0x305), // Sensor error, sensor has to be changed
    SENSOR_EOL_REACHED(0x306),
    SENSOR_VALUE_ABOVE_400(0x308), // sensor glucose value is above 400 mg/dL.
    SENSOR_VALUE_BELOW_40(0x309), // Sensor glucose value is below 40 mg/dL
    SENSOR_CALIBRATION_PENDING(0x30A), // Calibration pending
    SENSOR_CALIBRATION_ERROR_CHANGE_SENSOR(0x30B), // Calibration error, sensor has to be changed

    SENSOR_CONNECTED(0x30C), // In radio range
    SENSOR_VALUE_BELOW_BOTTOM(0x30D); // Sensor glucose value is below bottom of the device operating range

    /**
     * Inclusive bounds: 40 and 400 themselves count as valid glucose values.
     */
    public static final int MIN_VALID_SG = 40;
    public static final int MAX_VALID_SG = 400;

    private final int value;

    SensorStatus(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }

    /**
     * Values 1 to 39, 401 to 768 and unused codes such as 0x307 match no constant and give an
     * empty result through the null fallback.
     */
    public static Optional2<SensorStatus> fromValue(int value) {
        // don't map valid sg values
        if (value >= MIN_VALID_SG && value <= MAX_VALID_SG) {
            // Every status code is 0x301 (769) or higher, so none is shadowed by this range check.
            // Example: 120 gives SENSOR_SG_AVAILABLE.
            return Optional2.of(SENSOR_SG_AVAILABLE);
        }

        // 0 is SENSOR_SG_AVAILABLE (the default value for this enum)
        if (value == SensorStatus.SENSOR_SG_AVAILABLE.getValue()) {
            // Without this, the lookup below would match 0 to SENSOR_SG_AVAILABLE and report a
            // glucose value with none in range.
            return Optional2.empty();
        }

        // otherwise look up the sensor status by its value
        return Optional2.ofNullable(FlagUtils.findByIntValue(value, SensorStatus.values(), null));
    }
}
