package com.pririrex.minimed.bl.dataprovider.model;

import com.pririrex.minimed.common.repository.Identity;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.BasalDeliveryContext;

import java.util.Objects;

/**
 * Represents an insulin delivery basal rate history record.
 */
@Identity(uuid = "71eb75bd-347a-48bf-a333-8c4ed858ca2a")
public class BasalRate extends HistoryRecord {

    public final float newBasalRate;
    public final float oldBasalRate;
    public final BasalDeliveryContext basalDeliveryContext;

    /**
     * Not final: only the eight-argument constructor sets these, and the five-argument one leaves
     * all three false.
     */
    public boolean tempBasalRate;
    public boolean basalSuspended;
    public boolean inAutoMode;

    /**
     * Constructor of the class
     * @param newBasalRate actual basal rate value that is being delivered by the pump
     * @param oldBasalRate previous basal rate value
     * @param sequenceNumber see {@link #sequenceNumber}
     * @param timeInfo see {@link #timeInfo}
     * @param basalDeliveryContext see {@link #basalDeliveryContext}
     */
    public BasalRate(float newBasalRate, float oldBasalRate, long sequenceNumber, TimeInfo timeInfo,
            BasalDeliveryContext basalDeliveryContext) {
        super(timeInfo, sequenceNumber);
        this.newBasalRate = newBasalRate;
        this.oldBasalRate = oldBasalRate;
        this.basalDeliveryContext = basalDeliveryContext;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BasalRate that = (BasalRate) o;
        // Float.compare rather than == so that NaN rates equal each other and 0.0f and -0.0f
        // differ.
        return super.equals(o) &&
                Float.compare(that.newBasalRate, newBasalRate) == 0 &&
                Float.compare(that.oldBasalRate, oldBasalRate) == 0 &&
                tempBasalRate == that.tempBasalRate &&
                basalSuspended == that.basalSuspended &&
                inAutoMode == that.inAutoMode &&
                basalDeliveryContext == that.basalDeliveryContext;
    }

    @Override
    public int hashCode() {
        // The three flags are mutable yet hashed, so changing one after the record is stored as a
        // HashSet element or HashMap key makes it unfindable there.
        return Objects.hash(super.hashCode(), newBasalRate, oldBasalRate, basalDeliveryContext, tempBasalRate,
                basalSuspended, inAutoMode);
    }

    @Override
    public String toString() {
        return "BasalRate{" +
                "timeInfo=" + timeInfo +
                ", sequenceNumber=" + sequenceNumber +
                ", newBasalRate=" + newBasalRate +
                ", oldBasalRate=" + oldBasalRate +
                ", basalDeliveryContext=" + basalDeliveryContext +
                ", tempBasalRate=" + tempBasalRate +
                ", basalSuspended=" + basalSuspended +
                ", inAutoMode=" + inAutoMode +
                '}';
    }

    /**
     * Creates an instance of {@link BasalRate}.
     * This method calls the other constructor with help of param values and sets properties explicitly.
     *
     * @param newBasalRate see {@link #newBasalRate}
     * @param oldBasalRate see {@link #oldBasalRate}
     * @param sequenceNumber see {@link #sequenceNumber}
     * @param timeInfo see {@link #timeInfo}
     * @param basalDeliveryContext see {@link #basalDeliveryContext}
     * @param tempBasalRate see {@link #tempBasalRate}
     * @param basalSuspended see {@link #basalSuspended}
     * @param inAutoMode see {@link #inAutoMode}
     */
    public BasalRate(float newBasalRate, float oldBasalRate, long sequenceNumber, TimeInfo timeInfo,
            BasalDeliveryContext basalDeliveryContext, boolean tempBasalRate,
            boolean basalSuspended, boolean inAutoMode) {
        // Delegation sets the base fields and both rates; the flags are assigned afterwards
        // because the delegate leaves them false.
        this(newBasalRate, oldBasalRate, sequenceNumber, timeInfo, basalDeliveryContext);

        this.tempBasalRate = tempBasalRate;
        this.basalSuspended = basalSuspended;
        this.inAutoMode = inAutoMode;
    }
}
