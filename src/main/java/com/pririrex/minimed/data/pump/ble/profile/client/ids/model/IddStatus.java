/*
 * Immutable snapshot of device status. It holds two enum states, a float reservoir amount, an e2e
 * counter and three raw integer fields. The raw fields are kept undecoded and turned into enum
 * sets or a single enum only when a getter is called, through `FlagUtils` against the matching
 * `values()` array. `equals` and `hashCode` cover all seven fields, so two snapshots that differ
 * only in e2eCounter are unequal. EMPTY is a shared placeholder with UNDETERMINED states and -1 in
 * every number.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model;

import com.pririrex.minimed.common.repository.Identity;

import app.ble.util.ValueEnum;
import app.ble.util.FlagUtils;

import java.util.Objects;
import java.util.Set;

@Identity(uuid = "cd6dec45-f9bc-4c4b-9219-74a742f573fe")
public class IddStatus {
    /**
     * The -1 values are stored raw like any others, and the getters decode them through the same
     * `FlagUtils` calls.
     */
    public static final IddStatus EMPTY = new IddStatus(TherapyControlState.UNDETERMINED, OperationalState.UNDETERMINED,
            -1, -1, -1, -1, -1);
    private final TherapyControlState therapyControlState;
    private final OperationalState operationalState;
    private final float reservoirRemainingAmount;
    /**
     * Raw bitmask; `getFlags` decodes it on every call and never caches the result.
     */
    private final int flags;
    private final int sensorConnectivityState;
    private final int sensorMessagesState;
    private final int e2eCounter;

    public IddStatus(TherapyControlState therapyControlState, OperationalState operationalState,
                     float reservoirRemainingAmount, int flags, int sensorConnectivityState, int sensorMessagesState,
                     int e2eCounter) {
        this.therapyControlState = therapyControlState;
        this.operationalState = operationalState;
        this.reservoirRemainingAmount = reservoirRemainingAmount;
        this.flags = flags;
        this.sensorConnectivityState = sensorConnectivityState;
        this.sensorMessagesState = sensorMessagesState;
        this.e2eCounter = e2eCounter;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IddStatus that = (IddStatus) o;
        // `Float.compare` treats NaN as equal to NaN and 0.0f as unequal to -0.0f, unlike `==`.
        // This matches the `Float.hashCode` bits used by `Objects.hash`, so equal objects get
        // equal hashes.
        return Float.compare(that.reservoirRemainingAmount, reservoirRemainingAmount) == 0 &&
                flags == that.flags &&
                sensorConnectivityState == that.sensorConnectivityState &&
                sensorMessagesState == that.sensorMessagesState &&
                e2eCounter == that.e2eCounter &&
                therapyControlState == that.therapyControlState &&
                operationalState == that.operationalState;
    }

    public int getE2eCounter() {
        return e2eCounter;
    }

    public Set<Flag> getFlags() {
        // Builds a new set on each call from the mask and `Flag.values()`, which has one constant.
        return FlagUtils.filterByIntMask(flags, Flag.values());
    }

    public OperationalState getOperationalState() {
        return operationalState;
    }

    public float getReservoirRemaining() {
        return reservoirRemainingAmount;
    }

    public Set<SensorConnectivityState> getSensorConnectivityStates() {
        return FlagUtils.filterByIntMask(sensorConnectivityState, SensorConnectivityState.values());
    }

    public SensorMessageState getSensorMessagesState() {
        // `NO_MESSAGE` is passed as the fallback, and `requireNonNull` throws a
        // NullPointerException if the lookup still returns null.
        return Objects.requireNonNull(FlagUtils.findByIntValue(sensorMessagesState, SensorMessageState.values(),
                SensorMessageState.NO_MESSAGE));
    }

    public TherapyControlState getTherapyControlState() {
        return therapyControlState;
    }

    @Override
    public int hashCode() {
        return Objects.hash(therapyControlState, operationalState, reservoirRemainingAmount, flags,
                sensorConnectivityState, sensorMessagesState, e2eCounter);
    }

    @Override
    public String toString() {
        // Prints the two sensor fields as raw integers but flags as the decoded set, and reads
        // that set through `getFlags`.
        return "IddStatus{" +
                "therapyControlState= " + therapyControlState +
                ", operationalState= " + operationalState +
                ", reservoirRemainingAmount= " + reservoirRemainingAmount +
                ", sensorConnectivityState= " + sensorConnectivityState +
                ", sensorMessagesState= " + sensorMessagesState +
                ", e2eCounter= " + e2eCounter +
                ", flags= " + getFlags() +
                '}';
    }

    /**
     * Each constant carries the integer code that `getValue` returns. UNDETERMINED is the state
     * used by EMPTY.
     */
    public enum TherapyControlState implements ValueEnum<Integer> {
        UNDETERMINED(0b00001111),
        STOP(0b00110011),
        PAUSE(0b00111100),
        RUN(0b01010101);

        private final int value;

        TherapyControlState(int value) {
            this.value = value;
        }

        @Override
        public Integer getValue() {
            return value;
        }
    }

    /**
     * Same scheme as TherapyControlState. UNDETERMINED has the same code here, 0b00001111, as in
     * that enum.
     */
    public enum OperationalState implements ValueEnum<Integer> {
        UNDETERMINED(0b00001111),
        OFF(0b00110011),
        STANDBY(0b00111100),
        PREPARING(0b01010101),
        PRIMING(0b01011010),
        WAITING(0b01100110),
        READY(0b10010110);

        private final int value;

        OperationalState(int value) {
            this.value = value;
        }

        @Override
        public Integer getValue() {
            return value;
        }
    }

    public enum Flag implements ValueEnum<Integer> {
        RESERVOIR_ATTACHED(1);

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
