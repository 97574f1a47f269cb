/*
 * Immutable value holding the decoded fields of a history event that ends a temporary basal rate:
 * its type, its effective duration, the end reason, and a template number whose presence is
 * signalled through the flag set. Equality and hashing cover all five fields, so two instances
 * built from identical values compare equal and behave as one key in sets and maps.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.TempBasalRateEndReason;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.TempBasalRateType;

import app.ble.util.ValueEnum;

import java.util.Objects;
import java.util.Set;

public class TempBasalRateEndedData {

    /**
     * The constructor stores the given set reference as is, so a mutable set changed afterwards
     * also changes the results of equals and hashCode.
     */
    public final Set<Flag> flags;
    public final TempBasalRateType lastSetTempBasalRateType;
    public final int effectiveTempBasalRateDuration;
    public final TempBasalRateEndReason tempBasalRateEndReason;
    /**
     * Always holds an int, even when the presence flag is absent from flags.
     */
    public final int lastSetTempBasalRateTemplateNumber;

    public TempBasalRateEndedData(Set<Flag> flags, TempBasalRateType lastSetTempBasalRateType, int effectiveTempBasalRateDuration,
                                  TempBasalRateEndReason tempBasalRateEndReason, int lastSetTempBasalRateTemplateNumber) {
        this.flags = flags;
        this.lastSetTempBasalRateType = lastSetTempBasalRateType;
        this.effectiveTempBasalRateDuration = effectiveTempBasalRateDuration;
        this.tempBasalRateEndReason = tempBasalRateEndReason;
        this.lastSetTempBasalRateTemplateNumber = lastSetTempBasalRateTemplateNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TempBasalRateEndedData that = (TempBasalRateEndedData) o;
        // The two ints and the type and reason fields are compared with ==, so the latter match
        // only when they are the same instance; the flag set goes through Objects.equals, which
        // also treats two null sets as equal.
        return effectiveTempBasalRateDuration == that.effectiveTempBasalRateDuration &&
                lastSetTempBasalRateTemplateNumber == that.lastSetTempBasalRateTemplateNumber &&
                Objects.equals(flags, that.flags) &&
                lastSetTempBasalRateType == that.lastSetTempBasalRateType &&
                tempBasalRateEndReason == that.tempBasalRateEndReason;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, which keeps equal objects at equal hash
        // codes.
        return Objects.hash(flags, lastSetTempBasalRateType, effectiveTempBasalRateDuration,
                tempBasalRateEndReason, lastSetTempBasalRateTemplateNumber);
    }

    @Override
    public String toString() {
        return "TempBasalRateEndedData{" +
                "flags=" + flags +
                ", lastSetTempBasalRateType=" + lastSetTempBasalRateType +
                ", effectiveTempBasalRateDuration=" + effectiveTempBasalRateDuration +
                ", tempBasalRateEndReason=" + tempBasalRateEndReason +
                ", lastSetTempBasalRateTemplateNumber=" + lastSetTempBasalRateTemplateNumber +
                '}';
    }

    public enum Flag implements ValueEnum<Integer> {
        /**
         * Bit value 1; as the only flag declared, it is the only bit this event's flag mask can
         * carry.
         */
        LAST_SET_TEMP_BASAL_RATE_TEMPLATE_NUMBER_PRESENT(1);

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
