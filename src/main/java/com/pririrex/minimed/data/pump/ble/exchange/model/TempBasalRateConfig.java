/*
 * Immutable snapshot of a temporary basal rate setting: its TbrType, an optional template number,
 * the programmed and remaining durations, and a float adjustment. Values are stored exactly as
 * passed with no range checks, and two configs are equal only when all five fields match.
 */
package com.pririrex.minimed.data.pump.ble.exchange.model;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.TbrType;

import java.util.Objects;

public class TempBasalRateConfig {

    private final TbrType type;

    /**
     * Boxed Integer, so it may be null; equals uses Objects.equals, so two null template numbers
     * count as equal.
     */
    private final Integer templateNumber;

    private final int durationProgrammed;

    private final int durationRemaining;

    private final float adjustment;

    public TempBasalRateConfig(TbrType type, Integer templateNumber, int durationProgrammed, int durationRemaining,
                               float adjustment) {
        this.type = type;
        this.templateNumber = templateNumber;
        this.durationProgrammed = durationProgrammed;
        this.durationRemaining = durationRemaining;
        this.adjustment = adjustment;
    }

    public float getAdjustment() {
        return adjustment;
    }

    public int getDurationProgrammed() {
        return durationProgrammed;
    }

    public int getDurationRemaining() {
        return durationRemaining;
    }

    public Integer getTemplateNumber() {
        return templateNumber;
    }

    public TbrType getType() {
        return type;
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (that == null || getClass() != that.getClass()) {
            return false;
        }
        TempBasalRateConfig other = (TempBasalRateConfig) that;
        // Float.compare is used instead of ==, so NaN matches NaN and 0.0f differs from -0.0f;
        // Objects.hash boxes adjustment as a Float whose hash follows the same rule, which keeps
        // hashCode consistent. The type is compared with ==, by reference.
        return Objects.equals(templateNumber, other.templateNumber) &&
                durationProgrammed == other.durationProgrammed &&
                durationRemaining == other.durationRemaining &&
                Float.compare(other.adjustment, adjustment) == 0 &&
                type == other.type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, templateNumber, durationProgrammed, durationRemaining, adjustment);
    }

    @Override
    public String toString() {
        return "TempBasalRateConfig{" +
                "type= " + type +
                ", templateNumber= " + templateNumber +
                ", durationProgrammed= " + durationProgrammed +
                ", durationRemaining= " + durationRemaining +
                ", adjustment= " + adjustment +
                "}";
    }
}
