/*
 * Immutable value holding the decoded fields of a history event that starts a temporary basal
 * rate: its type, its rate value, the programmed duration, and a template number whose presence is
 * signalled through the flag set. Equality and hashing cover all five fields, so identical values
 * give equal objects with equal hash codes.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.TempBasalRateType;

import app.ble.util.ValueEnum;

import java.util.Objects;
import java.util.Set;

public class TempBasalRateStartedData {

    public final Set<Flag> flags;
    public final TempBasalRateType tempBasalRateType;
    /**
     * Kept as a primitive float; equals boxes it before comparing.
     */
    public final float tempBasalRateValue;
    public final int tempBasalRateDurationProgrammed;
    public final int tempBasalRateTemplateNumber;

    public TempBasalRateStartedData(Set<Flag> flags, TempBasalRateType tempBasalRateType,
                                    float tempBasalRateValue, int tempBasalRateDurationProgrammed,
                                    int tempBasalRateTemplateNumber) {
        this.flags = flags;
        this.tempBasalRateType = tempBasalRateType;
        this.tempBasalRateValue = tempBasalRateValue;
        this.tempBasalRateDurationProgrammed = tempBasalRateDurationProgrammed;
        this.tempBasalRateTemplateNumber = tempBasalRateTemplateNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TempBasalRateStartedData that = (TempBasalRateStartedData) o;
        // Objects.equals on the float goes through Float.equals, which compares bit patterns, so
        // NaN equals NaN while 0.0f and -0.0f count as different values.
        return tempBasalRateDurationProgrammed == that.tempBasalRateDurationProgrammed &&
                tempBasalRateTemplateNumber == that.tempBasalRateTemplateNumber &&
                Objects.equals(flags, that.flags) &&
                tempBasalRateType == that.tempBasalRateType &&
                Objects.equals(tempBasalRateValue, that.tempBasalRateValue);
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals; the float and ints are boxed for Objects.hash.
        return Objects.hash(flags, tempBasalRateType, tempBasalRateValue,
                tempBasalRateDurationProgrammed, tempBasalRateTemplateNumber);
    }

    @Override
    public String toString() {
        return "TempBasalRateStartedData{" +
                "flags=" + flags +
                ", tempBasalRateType=" + tempBasalRateType +
                ", tempBasalRateValue=" + tempBasalRateValue +
                ", tempBasalRateDurationProgrammed=" + tempBasalRateDurationProgrammed +
                ", tempBasalRateTemplateNumber=" + tempBasalRateTemplateNumber +
                '}';
    }

    public enum Flag implements ValueEnum<Integer> {
        /**
         * Bit value 1, and the only flag declared for this event.
         */
        TEMP_BASAL_RATE_NUMBER_PRESENT(1);

        private final int value;

        Flag(int value) {
            this.value = value;
        }

        @Override
        public Integer getValue() {
            return value;
        }
    }

}
