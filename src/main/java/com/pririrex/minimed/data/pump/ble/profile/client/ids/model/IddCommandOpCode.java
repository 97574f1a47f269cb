/*
 * Lists command and response opcodes as fixed numbers; a response's value can't be worked out from
 * its request's, since the gap is 1 for GET_HIGH_LOW_SG_SETTINGS but 0x2C for SET_BOLUS.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import app.ble.util.ValueEnum;

public enum IddCommandOpCode implements ValueEnum<Integer> {
    RESPONSE_CODE(0xF55),
    SET_BOLUS(0x114B),
    SET_BOLUS_RESPONSE(0x1177),
    CANCEL_BOLUS(0x1178),
    CANCEL_BOLUS_RESPONSE(0x1187),
    GET_MAX_BOLUS_AMOUNT(0x147D),
    GET_MAX_BOLUS_AMOUNT_RESPONSE(0x1482),
    GET_HIGH_LOW_SG_SETTINGS(0x148E),
    GET_HIGH_LOW_SG_SETTINGS_RESPONSE(0x148F);

    private final int value;

    IddCommandOpCode(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
