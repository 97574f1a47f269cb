/*
 * Lists three insulin resolutions with values 0 to 2; DisplayFormatResponseOperand maps its raw
 * number to one of them by getValue.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import app.ble.util.ValueEnum;

public enum ActiveInsulinResolution implements ValueEnum<Integer> {
    TENTHS(0),
    HUNDREDTHS(1),
    THOUSANDTHS(2);

    private final int value;

    ActiveInsulinResolution(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
