/*
 * Holds a parsed answer to a high/low sensor glucose settings query as up to three time blocks,
 * each a duration paired with a sensor glucose limit. The flags, settings type, starting block
 * index and first block are fixed at construction. The second and third blocks are filled
 * afterwards through setters and read back as 0 when never set. Nothing here links the flags to
 * the blocks, so readers should check getFlags for SECOND_TIME_BLOCK_PRESENT or
 * THIRD_TIME_BLOCK_PRESENT before trusting those fields.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import app.ble.util.ValueEnum;

import java.util.Set;

public class IddCommandOperandGetHighLowSgSettingsResponse {
    private final Set<Flag> flags;
    private final IddCommandOperandGetHighLowSgSettings.SgSettingsType sgSettingsType;
    private final int firstTimeBlockNumberIndex;
    private final int firstDuration;
    private final int firstSgLimit;
    private int secondDuration;
    private int secondSgLimit;
    private int thirdDuration;
    private int thirdSgLimit;

    public IddCommandOperandGetHighLowSgSettingsResponse(Set<Flag> flags,
        IddCommandOperandGetHighLowSgSettings.SgSettingsType sgSettingsType, int firstTimeBlockNumberIndex,
        int firstDuration, int firstSgLimit) {
        // The set is stored as passed, not copied, and getFlags returns that same set, so changes
        // made by the caller show through.
        this.flags = flags;
        this.sgSettingsType = sgSettingsType;
        this.firstTimeBlockNumberIndex = firstTimeBlockNumberIndex;
        this.firstDuration = firstDuration;
        this.firstSgLimit = firstSgLimit;
    }

    public int getFirstDuration() {
        return firstDuration;
    }

    public int getFirstSgLimit() {
        return firstSgLimit;
    }

    public int getFirstTimeBlockNumberIndex() {
        return firstTimeBlockNumberIndex;
    }

    public Set<Flag> getFlags() {
        return flags;
    }

    public int getSecondDuration() {
        return secondDuration;
    }

    public int getSecondSgLimit() {
        return secondSgLimit;
    }

    public IddCommandOperandGetHighLowSgSettings.SgSettingsType getSgSettingsType() {
        return sgSettingsType;
    }

    public int getThirdDuration() {
        return thirdDuration;
    }

    public int getThirdSgLimit() {
        return thirdSgLimit;
    }

    public void setSecondDuration(int secondDuration) {
        this.secondDuration = secondDuration;
    }

    public void setSecondSgLimit(int secondSgLimit) {
        this.secondSgLimit = secondSgLimit;
    }

    public void setThirdDuration(int thirdDuration) {
        this.thirdDuration = thirdDuration;
    }

    public void setThirdSgLimit(int thirdSgLimit) {
        this.thirdSgLimit = thirdSgLimit;
    }

    /**
     * Lists every block but leaves out the flags, so a zero second or third block in the output
     * may simply be absent.
     */
    @Override
    public String toString() {
        return "HighLowSgSettingsResponse{ "
            + " sgSettingsType = " + sgSettingsType
            + ", firstTimeBlockNumberIndex = " + firstTimeBlockNumberIndex
            + ", firstDuration = " + firstDuration
            + ", firstSgLimit = " + firstSgLimit
            + ", secondDuration = " + secondDuration
            + ", secondSgLimit = " + secondSgLimit
            + ", thirdDuration = " + thirdDuration
            + ", thirdSgLimit = " + thirdSgLimit
            + " }";
    }

    /**
     * Codes 1 and 2 are distinct powers of two, so both can be combined in one bit mask.
     */
    public enum Flag implements ValueEnum<Integer> {
        SECOND_TIME_BLOCK_PRESENT(1), THIRD_TIME_BLOCK_PRESENT(2);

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
