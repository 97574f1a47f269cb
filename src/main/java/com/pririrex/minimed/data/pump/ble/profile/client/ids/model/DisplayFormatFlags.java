/*
 * Three one-bit display format flags in bits 0 to 2; DisplayFormatResponseOperand decodes its raw
 * flags int into a set of these.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import app.ble.util.ValueEnum;

public enum DisplayFormatFlags implements ValueEnum<Integer> {

    TIME_FORMAT_24_HOURS(1 << 0),
    LANGUAGE_NON_ENGLISH(1 << 1),
    EXCHANGE_CARB_UNIT(1 << 2);

    private final int value;

    DisplayFormatFlags(int value) {
        this.value = value;
    }

    @Override
    public Integer getValue() {
        return value;
    }
}
