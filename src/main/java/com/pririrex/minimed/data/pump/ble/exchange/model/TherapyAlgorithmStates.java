/*
 * Immutable snapshot of therapy algorithm state: four state objects (shield, readiness, plgm,
 * lgs), a temp-target availability flag and three durations, carried with the receive timestamp
 * inherited from TimestampedDataValue. Instances built through the public constructor get
 * timestamp 0 from the base class's no-argument constructor, and withTimestamp returns a copy
 * stamped with a given time. Equality and hashing cover the eight state fields but not the
 * timestamp, so a re-stamped copy still equals its source.
 */
package com.pririrex.minimed.data.pump.ble.exchange.model;

import com.pririrex.minimed.common.repository.Identity;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.AutoModeReadinessState;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.AutoModeShieldState;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.LgsState;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.PlgmState;

import java.util.Objects;

@Identity(uuid = "1b398692-d300-40b2-9fe5-84ec4741dd34")
public class TherapyAlgorithmStates extends TimestampedDataValue<TherapyAlgorithmStates> {

    /**
     * EMPTY has null states, false and zero durations, and timestamp 0; because equals ignores the
     * timestamp, any instance with those same values equals EMPTY no matter when it was received.
     */
    public static final TherapyAlgorithmStates EMPTY = new TherapyAlgorithmStates(null, null, null,
            null, false, 0, 0, 0);

    private final AutoModeShieldState shieldState;

    private final AutoModeReadinessState autoModeReadinessState;

    private final PlgmState plgmState;

    private final LgsState lgsState;

    private final boolean tempTargetAvailable;

    private final int tempTargetDuration;

    private final int waitToCalibrateDuration;

    private final int safeBasalDuration;

    /**
     * The implicit super() call runs TimestampedDataValue's protected no-argument constructor, so
     * timestampReceived is 0 here; call withTimestamp to attach a real receive time. Null states
     * are accepted as given.
     */
    public TherapyAlgorithmStates(AutoModeShieldState shieldState, AutoModeReadinessState autoModeReadinessState,
                                  PlgmState plgmState, LgsState lgsState, boolean tempTargetAvailable,
                                  int tempTargetDuration, int waitToCalibrateDuration, int safeBasalDuration) {
        this.shieldState = shieldState;
        this.autoModeReadinessState = autoModeReadinessState;
        this.plgmState = plgmState;
        this.lgsState = lgsState;
        this.tempTargetAvailable = tempTargetAvailable;
        this.tempTargetDuration = tempTargetDuration;
        this.waitToCalibrateDuration = waitToCalibrateDuration;
        this.safeBasalDuration = safeBasalDuration;
    }

    public AutoModeShieldState getShieldState() {
        return shieldState;
    }

    public AutoModeReadinessState getAutoModeReadinessState() {
        return autoModeReadinessState;
    }

    public PlgmState getPlgmState() {
        return plgmState;
    }

    public LgsState getLgsState() {
        return lgsState;
    }

    public boolean isTempTargetAvailable() {
        return tempTargetAvailable;
    }

    public int getTempTargetDuration() {
        return tempTargetDuration;
    }

    public int getWaitToCalibrateDuration() {
        return waitToCalibrateDuration;
    }

    public int getSafeBasalDuration() {
        return safeBasalDuration;
    }

    @Override
    public boolean equals(Object that) {
        if ( this == that ) {
            return true;
        }
        if ( that == null || getClass() != that.getClass() ) {
            return false;
        }
        TherapyAlgorithmStates other = (TherapyAlgorithmStates) that;
        // The four state fields are compared with ==, which is null-safe and matches only the same
        // instance. timestampReceived is left out, so two snapshots received at different times
        // but holding equal values are equal.
        return tempTargetAvailable == other.tempTargetAvailable &&
                tempTargetDuration == other.tempTargetDuration &&
                shieldState == other.shieldState &&
                autoModeReadinessState == other.autoModeReadinessState &&
                plgmState == other.plgmState &&
                lgsState == other.lgsState &&
                waitToCalibrateDuration == other.waitToCalibrateDuration &&
                safeBasalDuration == other.safeBasalDuration;
    }

    @Override
    public int hashCode() {
        // The hash uses the same eight fields as equals and omits the timestamp, so equal
        // snapshots hash alike.
        return Objects.hash(shieldState, autoModeReadinessState, plgmState, lgsState, tempTargetAvailable,
                tempTargetDuration, waitToCalibrateDuration, safeBasalDuration);
    }

    @Override
    public String toString() {
        return "TherapyAlgorithmStates{" +
                "shieldState=" + shieldState +
                ", autoModeReadinessState=" + autoModeReadinessState +
                ", plgmState=" + plgmState +
                ", lgsState=" + lgsState +
                ", tempTargetAvailable=" + tempTargetAvailable +
                ", tempTargetDuration=" + tempTargetDuration +
                ", waitToCalibrateDuration=" + waitToCalibrateDuration +
                ", safeBasalDuration=" + safeBasalDuration +
                "}";
    }

    @Override
    public TherapyAlgorithmStates withTimestamp(long timestamp) {
        // Returns a new object rather than changing this one, since all fields are final, and the
        // source keeps its own timestamp; for example EMPTY.withTimestamp(5000) yields an instance
        // with timestampReceived 5000 that still equals EMPTY.
        return new TherapyAlgorithmStates(this, timestamp);
    }

    /**
     * Copy constructor that passes the timestamp to the base class and copies every field from the
     * source; a null source throws NullPointerException on the first field read.
     */
    private TherapyAlgorithmStates(TherapyAlgorithmStates rsmAlgorithmStates, long timestamp) {
        super(timestamp);
        this.shieldState = rsmAlgorithmStates.shieldState;
        this.autoModeReadinessState = rsmAlgorithmStates.autoModeReadinessState;
        this.plgmState = rsmAlgorithmStates.plgmState;
        this.lgsState = rsmAlgorithmStates.lgsState;
        this.tempTargetAvailable = rsmAlgorithmStates.tempTargetAvailable;
        this.tempTargetDuration = rsmAlgorithmStates.tempTargetDuration;
        this.waitToCalibrateDuration = rsmAlgorithmStates.waitToCalibrateDuration;
        this.safeBasalDuration = rsmAlgorithmStates.safeBasalDuration;
    }
}
