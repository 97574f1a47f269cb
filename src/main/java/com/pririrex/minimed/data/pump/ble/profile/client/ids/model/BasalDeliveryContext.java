/*
 * Four basal delivery contexts whose values share bits (0b1111 and 0b110011 both set bits 0 and
 * 1), so each value names one context and values can't be combined as flags.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import app.ble.util.ValueEnum;

public enum BasalDeliveryContext implements ValueEnum<Integer> {
    UNDETERMINED(0b1111),
    DEVICE_BASED(0b110011),
    REMOTE_CONTROL(0b111100),
    AP_CONTROLLER(0b1010101);

    private final int value;

    BasalDeliveryContext(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
