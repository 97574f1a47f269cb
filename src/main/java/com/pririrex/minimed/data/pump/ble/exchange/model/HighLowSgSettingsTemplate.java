/*
 * Holds one high/low SG settings entry: response flags, a settings type, a starting time block
 * index, and three pairs of duration and SG limit. Most fields are public and final and are read
 * directly. firstTimeBlockNumberIndex is private and has no getter, so outside code sees it only
 * through toString, yet it still takes part in equality and hashing.
 */
package com.pririrex.minimed.data.pump.ble.exchange.model;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddCommandOperandGetHighLowSgSettings;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddCommandOperandGetHighLowSgSettingsResponse;

import java.util.Objects;
import java.util.Set;

public class HighLowSgSettingsTemplate {
    /**
     * The set is stored exactly as passed, without a copy, so the caller's set and this field are
     * the same object.
     */
    public final Set<IddCommandOperandGetHighLowSgSettingsResponse.Flag> flags;
    public final int firstDuration;
    private final int firstTimeBlockNumberIndex;
    public final int firstSgLimit;
    public final int secondDuration;
    public final int secondSgLimit;
    public final IddCommandOperandGetHighLowSgSettings.SgSettingsType sgSettingsType;
    public final int thirdDuration;
    public final int thirdSgLimit;

    /**
     * sgSettingsType is second and firstTimeBlockNumberIndex third, followed by six ints in
     * duration, limit order. With seven int parameters in a row, swapping two of them still
     * compiles and silently mixes up the values.
     */
    public HighLowSgSettingsTemplate(Set<IddCommandOperandGetHighLowSgSettingsResponse.Flag> flags, IddCommandOperandGetHighLowSgSettings.SgSettingsType sgSettingsType, int firstTimeBlockNumberIndex, int firstDuration, int firstSgLimit, int secondDuration, int secondSgLimit, int thirdDuration, int thirdSgLimit) {
        this.flags = flags;
        this.sgSettingsType = sgSettingsType;
        this.firstTimeBlockNumberIndex = firstTimeBlockNumberIndex;
        this.firstDuration = firstDuration;
        this.firstSgLimit = firstSgLimit;
        this.secondDuration = secondDuration;
        this.secondSgLimit = secondSgLimit;
        this.thirdDuration = thirdDuration;
        this.thirdSgLimit = thirdSgLimit;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        HighLowSgSettingsTemplate highLowSgSettingsTemplate = (HighLowSgSettingsTemplate) o;
        // Compares all int fields first, then flags by Set equality, then sgSettingsType by
        // reference with ==.
        return this.firstTimeBlockNumberIndex == highLowSgSettingsTemplate.firstTimeBlockNumberIndex && this.firstDuration == highLowSgSettingsTemplate.firstDuration && this.firstSgLimit == highLowSgSettingsTemplate.firstSgLimit && this.secondDuration == highLowSgSettingsTemplate.secondDuration && this.secondSgLimit == highLowSgSettingsTemplate.secondSgLimit && this.thirdDuration == highLowSgSettingsTemplate.thirdDuration && this.thirdSgLimit == highLowSgSettingsTemplate.thirdSgLimit && Objects.equals(this.flags, highLowSgSettingsTemplate.flags) && this.sgSettingsType == highLowSgSettingsTemplate.sgSettingsType;
    }

    @Override
    public int hashCode() {
        // Hashes all nine fields that equals compares, so equal templates always share a hash.
        return Objects.hash(this.flags, this.sgSettingsType, Integer.valueOf(this.firstTimeBlockNumberIndex), Integer.valueOf(this.firstDuration), Integer.valueOf(this.firstSgLimit), Integer.valueOf(this.secondDuration), Integer.valueOf(this.secondSgLimit), Integer.valueOf(this.thirdDuration), Integer.valueOf(this.thirdSgLimit));
    }

    @Override
    public String toString() {
        return "HighLowSgSettingsTemplate{flags=" + this.flags + ", sgSettingsType=" + this.sgSettingsType + ", firstTimeBlockNumberIndex=" + this.firstTimeBlockNumberIndex + ", firstDuration=" + this.firstDuration + ", firstSgLimit=" + this.firstSgLimit + ", secondDuration=" + this.secondDuration + ", secondSgLimit=" + this.secondSgLimit + ", thirdDuration=" + this.thirdDuration + ", thirdSgLimit=" + this.thirdSgLimit + '}';
    }
}
