/*
 * Lists the status-reader op codes for both requests and responses, each with the integer
 * `getValue` returns. Most request constants have a matching _RESPONSE constant.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import app.ble.util.ValueEnum;

public enum IddStatusReaderOpCode implements ValueEnum<Integer> {
    /**
     * Neither RESPONSE_CODE nor RESET_STATUS has a _RESPONSE partner.
     */
    RESPONSE_CODE(0x0303),
    RESET_STATUS(0x030C),
    GET_ACTIVE_BOLUS_IDS(0x0330),
    GET_ACTIVE_BOLUS_IDS_RESPONSE(0x033F),
    GET_ACTIVE_BOLUS_DELIVERY(0x0356),
    GET_ACTIVE_BOLUS_DELIVERY_RESPONSE(0x0359),
    GET_ACTIVE_BASAL_RATE_DELIVERY(0x0365),
    GET_ACTIVE_BASAL_RATE_DELIVERY_RESPONSE(0x036A),
    /**
     * Declaration order is not value order. GET_INSULIN_ON_BOARD_RESPONSE (0x03FC) comes after
     * GET_THERAPY_ALGORITHM_STATES_RESPONSE (0x03FE), so ordinals can't stand in for value
     * comparisons.
     */
    GET_INSULIN_ON_BOARD(0x03f3),
    GET_THERAPY_ALGORITHM_STATES(0x03fD),
    GET_THERAPY_ALGORITHM_STATES_RESPONSE(0x03fE),
    GET_INSULIN_ON_BOARD_RESPONSE(0x03fC),
    /**
     * From here on each response is its request plus one, for example 0x0401 to 0x0402. Earlier
     * pairs don't follow that rule, such as 0x0330 to 0x033F.
     */
    GET_DISPLAY_FORMAT(0x03FF),
    GET_DISPLAY_FORMAT_RESPONSE(0x0400),
    GET_TIR_DATA(0x0401),
    GET_TIR_DATA_RESPONSE(0x0402),
    GET_SENSOR_WARM_UP_TIME_REMAINING(0x0403),
    GET_SENSOR_WARM_UP_TIME_REMAINING_RESPONSE(0x0404),
    GET_SENSOR_CALIBRATION_STATUS_ICON(0x0405),
    GET_SENSOR_CALIBRATION_STATUS_ICON_RESPONSE(0x0406),
    GET_EARLY_SENSOR_CALIBRATION_TIME(0x0407),
    GET_EARLY_SENSOR_CALIBRATION_TIME_RESPONSE(0x0408);
    private final int value;

    IddStatusReaderOpCode(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        // Autoboxes the int into the Integer that `ValueEnum` requires.
        return value;
    }
}
