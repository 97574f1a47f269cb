/*
 * Immutable snapshot of therapy state recorded as a history event: a flag set describing which
 * modes are on, plus an optional basal rate value, stop reason, temporary basal type and temporary
 * basal adjustment. Flags are distinct single bits, and the two Float fields are boxed so they can
 * hold null, which equals, hashCode and toString all tolerate.
 */
package com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history;

import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.InsulinDeliveryStoppedReason;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.TbrType;

import app.ble.util.ValueEnum;

import java.util.Objects;
import java.util.Set;

public class TherapyContextData {

    public final Set<Flag> flags;
    /**
     * Boxed so it may be null; Objects.equals and Objects.hash accept that without throwing.
     */
    public final Float basalRateValue;
    public final InsulinDeliveryStoppedReason insulinDeliveryStoppedReason;
    public final TbrType tbrType;
    public final Float tbrAdjustment;

    public TherapyContextData(Set<Flag> flags, Float basalRateValue,
                              InsulinDeliveryStoppedReason insulinDeliveryStoppedReason,
                              TbrType tbrType, Float tbrAdjustment) {
        this.flags = flags;
        this.basalRateValue = basalRateValue;
        this.insulinDeliveryStoppedReason = insulinDeliveryStoppedReason;
        this.tbrType = tbrType;
        this.tbrAdjustment = tbrAdjustment;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TherapyContextData that = (TherapyContextData) o;
        // Every field goes through Objects.equals except the stop reason, which is compared by
        // identity; the boxed Floats use Float.equals, so NaN matches NaN.
        return Objects.equals(flags, that.flags) &&
                Objects.equals(basalRateValue, that.basalRateValue) &&
                insulinDeliveryStoppedReason == that.insulinDeliveryStoppedReason &&
                Objects.equals(tbrType, that.tbrType) &&
                Objects.equals(tbrAdjustment, that.tbrAdjustment);
    }

    @Override
    public int hashCode() {
        return Objects.hash(flags, basalRateValue, insulinDeliveryStoppedReason, tbrType, tbrAdjustment);
    }

    @Override
    public String toString() {
        return "TherapyContextData{" +
                "flags=" + flags +
                ", basalRateValue=" + basalRateValue +
                ", insulinDeliveryStoppedReason=" + insulinDeliveryStoppedReason +
                ", tbrType=" + tbrType +
                ", tbrAdjustment=" + tbrAdjustment +
                '}';
    }

    public enum Flag implements ValueEnum<Integer> {
        /**
         * Each constant is a distinct single bit from 1 to 16, so several can be OR-ed into one
         * mask without overlap; for example BASAL_RATE_ACTIVE with TBR_ACTIVE gives 2 | 16 = 18.
         */
        SENSOR_ENABLED(1),

        BASAL_RATE_ACTIVE(1 << 1),

        AUTO_MODE_ACTIVE(1 << 2),

        INSULIN_DELIVERY_STOPPED(1 << 3),

        TBR_ACTIVE(1 << 4);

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
