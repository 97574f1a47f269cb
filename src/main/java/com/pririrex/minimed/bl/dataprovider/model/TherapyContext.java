package com.pririrex.minimed.bl.dataprovider.model;

import com.pririrex.minimed.common.repository.Identity;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.InsulinDeliveryStoppedReason;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.history.TherapyContextData;

import java.util.Objects;
import java.util.Set;

/**
 * Handles the therapy context history records
 * <p>
 * Contains the therapy context flags, the basal rate value and the reason insulin delivery was stopped
 */
@Identity(uuid = "c829ecdd-5e3e-4a8d-951b-5233ca838bc9")
public class TherapyContext extends HistoryRecord {

    /**
     * The set is stored as passed, not copied, so later changes to it alter equals and hashCode of
     * this record.
     */
    public final Set<TherapyContextData.Flag> flags;

    public final float basalRateValue;

    /**
     * No equalsByField override, so the inherited one returns false for any pair.
     */
    public final InsulinDeliveryStoppedReason insulinDeliveryStoppedReason;

    /**
     * Constructor of the class
     * @param timeInfo see {@link #timeInfo}
     * @param sequenceNumber see {@link #sequenceNumber}
     * @param flags see {@link #flags}
     * @param basalRateValue see {@link #basalRateValue}
     * @param insulinDeliveryStoppedReason {@link #insulinDeliveryStoppedReason}
     */
    public TherapyContext(TimeInfo timeInfo, long sequenceNumber, Set<TherapyContextData.Flag> flags,
            float basalRateValue, InsulinDeliveryStoppedReason insulinDeliveryStoppedReason) {
        super(timeInfo, sequenceNumber);
        this.flags = flags;
        this.basalRateValue = basalRateValue;
        this.insulinDeliveryStoppedReason = insulinDeliveryStoppedReason;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TherapyContext that = (TherapyContext) o;
        // Set equality is by content, so flag order does not matter; Float.compare makes NaN rates
        // equal and separates 0.0f from -0.0f.
        return Float.compare(that.basalRateValue, basalRateValue) == 0 &&
                Objects.equals(flags, that.flags) &&
                insulinDeliveryStoppedReason == that.insulinDeliveryStoppedReason &&
                sequenceNumber == that.sequenceNumber &&
                Objects.equals(timeInfo, that.timeInfo);
    }

    @Override
    public int hashCode() {
        // Base hash covers timeInfo and sequenceNumber, matching the five fields equals compares.
        return Objects.hash(super.hashCode(), flags, basalRateValue, insulinDeliveryStoppedReason);
    }

    @Override
    public String toString() {
        return "TherapyContext{" +
                "timeInfo=" + timeInfo +
                ", flags=" + flags +
                ", sequenceNumber=" + sequenceNumber +
                ", basalRateValue=" + basalRateValue +
                ", insulinDeliveryStoppedReason=" + insulinDeliveryStoppedReason +
                '}';
    }
}
