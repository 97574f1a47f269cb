/*
 * Describes how a temporary basal rate ended, with the type last set, the duration that took
 * effect and the end reason, beside the inherited timeInfo and sequenceNumber. The constructor
 * hands time and sequence data to HistoryRecord and stores the rest in final fields. equals
 * compares all five values. hashCode combines the base hash with the three extra fields, so the
 * two stay consistent. equalsByField is not overridden and returns false.
 */
package com.pririrex.minimed.bl.dataprovider.model;

import com.pririrex.minimed.common.repository.Identity;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.TempBasalRateEndReason;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.TempBasalRateType;

import java.util.Objects;

/**
 * This class handles the record when temporary basal insulin delivery ended, its properties of the ending.
 */
@Identity(uuid = "c8f793f7-60dd-4421-9630-5b2fa1a561d9")
public class TempBasalRateEndedRecord extends HistoryRecord {

    /**
     * Enum compared by identity in equals; two null values compare as equal.
     */
    public final TempBasalRateType lastSetTempBasalRateType;
    /**
     * Stored exactly as given, with no unit or range check, so zero or negative durations are kept
     * and compared as they are.
     */
    public final int effectiveTempBasalRateDuration;
    /**
     * Enum compared by identity; null is accepted by the constructor, equals and hashCode.
     */
    public final TempBasalRateEndReason tempBasalRateEndReason;

    /**
     * Constructor for the class
     * @param timeInfo see {@link #timeInfo}
     * @param sequenceNumber see {@link #sequenceNumber}
     * @param lastSetTempBasalRateType {@link #lastSetTempBasalRateType TempBasalRateType}
     * @param effectiveTempBasalRateDuration {@link #effectiveTempBasalRateDuration int}
     * @param tempBasalRateEndReason {@link #tempBasalRateEndReason TempBasalRateEndReason}
     */
    public TempBasalRateEndedRecord(TimeInfo timeInfo, long sequenceNumber,
            TempBasalRateType lastSetTempBasalRateType, int effectiveTempBasalRateDuration,
            TempBasalRateEndReason tempBasalRateEndReason) {
        super(timeInfo, sequenceNumber);
        this.lastSetTempBasalRateType = lastSetTempBasalRateType;
        this.effectiveTempBasalRateDuration = effectiveTempBasalRateDuration;
        this.tempBasalRateEndReason = tempBasalRateEndReason;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TempBasalRateEndedRecord that = (TempBasalRateEndedRecord) o;
        // && stops at the first differing value. Objects.equals lets a null timeInfo on either
        // side compare without throwing.
        return effectiveTempBasalRateDuration == that.effectiveTempBasalRateDuration &&
                lastSetTempBasalRateType == that.lastSetTempBasalRateType &&
                tempBasalRateEndReason == that.tempBasalRateEndReason &&
                sequenceNumber == that.sequenceNumber &&
                Objects.equals(timeInfo, that.timeInfo);
    }

    @Override
    public int hashCode() {
        // super.hashCode() covers timeInfo and sequenceNumber, so this hash spans the same five
        // values that equals checks.
        return Objects.hash(super.hashCode(),
                lastSetTempBasalRateType,
                effectiveTempBasalRateDuration,
                tempBasalRateEndReason);
    }

    @Override
    public String toString() {
        return "TempBasalRateEndedRecord{" +
                "timeInfo=" + timeInfo +
                ", lastSetTempBasalRateType=" + lastSetTempBasalRateType +
                ", sequenceNumber=" + sequenceNumber +
                ", effectiveTempBasalRateDuration=" + effectiveTempBasalRateDuration +
                ", tempBasalRateEndReason=" + tempBasalRateEndReason +
                '}';
    }
}
