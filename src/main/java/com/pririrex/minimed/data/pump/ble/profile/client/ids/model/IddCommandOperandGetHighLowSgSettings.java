/*
 * Carries the single parameter of a high/low sensor glucose settings query: which of the two
 * settings types to ask for. Instances are immutable and compare by that type alone.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import app.ble.util.ValueEnum;

import java.util.Objects;

public class IddCommandOperandGetHighLowSgSettings {
    public final SgSettingsType sgSettingsType;

    public IddCommandOperandGetHighLowSgSettings(SgSettingsType sgSettingsType) {
        this.sgSettingsType = sgSettingsType;
    }

    /**
     * Static factory equivalent to the constructor. There is no validation, so a null type is kept
     * as is.
     */
    public static IddCommandOperandGetHighLowSgSettings buildIddCommandOperandGetHighLowSgSettings(
        SgSettingsType sgSettingsType) {
        return new IddCommandOperandGetHighLowSgSettings(sgSettingsType);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        IddCommandOperandGetHighLowSgSettings that = (IddCommandOperandGetHighLowSgSettings)o;
        return sgSettingsType == that.sgSettingsType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(sgSettingsType);
    }

    /**
     * getValue returns the code given here, 1 for HIGH and 0 for LOW. toString renders any value
     * other than 1 as "Low".
     */
    public enum SgSettingsType implements ValueEnum<Integer> {
        HIGH(1), LOW(0);

        private final int value;

        SgSettingsType(int value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value == 1 ? "High" : "Low";
        }

        @Override
        public Integer getValue() {
            return value;
        }
    }

}
