/*
 * Holds a therapy algorithm states operand: a set of flags, four state values and three durations.
 * The flag set is fixed when the object is built, and it is copied both on the way in and on the
 * way out. The states start as null and the durations start at zero; setters fill them in any
 * order after construction. Nothing in this class ties a field's value to whether its matching
 * flag is in the set.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import app.ble.util.ValueEnum;

import java.util.HashSet;
import java.util.Set;

public class TherapyAlgorithmStatesOperand {

    /**
     * Never reassigned, and the only access from outside goes through copies, so the constructor's
     * snapshot is the sole content of this set.
     */
    private final Set<Flag> flags;

    private AutoModeShieldState shieldState;
    private AutoModeReadinessState readinessState;
    private PlgmState plgmState;
    private LgsState lgsState;

    /**
     * Each duration stays 0 until its setter runs, so a reader cannot tell an unset duration from
     * one set to zero.
     */
    private int tempTargetDuration;
    private int waitToCalibrateDuration;
    private int safeBasalDuration;

    /**
     * Copies the argument, so later edits to the caller's set do not change this object; a null
     * argument makes the HashSet constructor throw NullPointerException.
     */
    public TherapyAlgorithmStatesOperand(Set<Flag> flags) {
        this.flags = new HashSet<>(flags);
    }

    /**
     * Returns a new copy on each call, so adding or removing flags on the result leaves this
     * object's flags unchanged.
     */
    public Set<Flag> getFlags() {
        return new HashSet<>(flags);
    }

    public LgsState getLgsState() {
        return lgsState;
    }

    public PlgmState getPlgmState() {
        return plgmState;
    }

    public AutoModeReadinessState getReadinessState() {
        return readinessState;
    }

    public int getSafeBasalDuration() {
        return safeBasalDuration;
    }

    public AutoModeShieldState getShieldState() {
        return shieldState;
    }

    public int getTempTargetDuration() {
        return tempTargetDuration;
    }

    public int getWaitToCalibrateDuration() {
        return waitToCalibrateDuration;
    }

    public void setLgsState(LgsState lgsState) {
        this.lgsState = lgsState;
    }

    public void setPlgmState(PlgmState plgmState) {
        this.plgmState = plgmState;
    }

    public void setReadinessState(AutoModeReadinessState readinessState) {
        this.readinessState = readinessState;
    }

    public void setSafeBasalDuration(int safeBasalDuration) {
        this.safeBasalDuration = safeBasalDuration;
    }

    public void setShieldState(AutoModeShieldState shieldState) {
        this.shieldState = shieldState;
    }

    public void setTempTargetDuration(int tempTargetDuration) {
        this.tempTargetDuration = tempTargetDuration;
    }

    public void setWaitToCalibrateDuration(int waitToCalibrateDuration) {
        this.waitToCalibrateDuration = waitToCalibrateDuration;
    }

    @Override
    public String toString() {
        return "TherapyAlgorithmStatesOperand{" +
                "flags=" + flags +
                ", shieldState=" + shieldState +
                ", readinessState=" + readinessState +
                ", plgmState=" + plgmState +
                ", lgsState=" + lgsState +
                ", tempTargetDuration=" + tempTargetDuration +
                ", waitToCalibrateDuration=" + waitToCalibrateDuration +
                ", safeBasalDuration=" + safeBasalDuration +
                '}';
    }

    /**
     * Each constant is a single distinct bit, so several flags can be combined in one raw value;
     * for example 0x09 holds AUTO_MODE (0x01) and TEMP_TARGET (0x08).
     */
    public enum Flag implements ValueEnum<Integer> {
        AUTO_MODE(0x01),
        LGS_OPTION(0x02),
        PLGM_OPTION(0x04),
        TEMP_TARGET(0x08),
        WAIT_TO_CALIBRATE(0x10),
        SAFE_BASAL(0x20);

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
