/*
 * Describes a temporary basal rate at the moment it started: its type, its float value and its
 * programmed duration, alongside the inherited timeInfo and sequenceNumber. The constructor passes
 * time and sequence data to HistoryRecord and keeps the rest in final fields. equals and hashCode
 * cover the same five values. equalsByField is not overridden, so it returns false.
 */
package com.pririrex.minimed.bl.dataprovider.model;

import com.pririrex.minimed.common.repository.Identity;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.TempBasalRateType;

import java.util.Objects;

/**
 * This class handles the record when temporary basal insulin delivery started, its properties of the starting.
 */
@Identity(uuid = "26a6603f-b29d-43f6-8f77-49fedeba5461")
public class TempBasalRateStartedRecord extends HistoryRecord {

    public final TempBasalRateType tempBasalRateType;
    /**
     * Compared with Float.compare, so NaN matches NaN and 0.0f differs from -0.0f.
     */
    public final float tempBasalRateValue;
    /**
     * This is the programmed duration, kept separate from the effective duration recorded when the
     * rate ends. No unit or range is enforced here.
     */
    public final int tempBasalRateDurationProgrammed;

    /**
     * Constructor for the class
     * @param timeInfo see {@link #timeInfo}
     * @param sequenceNumber see {@link #sequenceNumber}
     * @param tempBasalRateType {@link #tempBasalRateType TempBasalRateType}
     * @param tempBasalRateValue {@link #tempBasalRateValue float}
     * @param tempBasalRateDurationProgrammed {@link #tempBasalRateDurationProgrammed int}
     */
    public TempBasalRateStartedRecord(TimeInfo timeInfo, long sequenceNumber, TempBasalRateType tempBasalRateType,
            float tempBasalRateValue, int tempBasalRateDurationProgrammed) {
        super(timeInfo, sequenceNumber);
        this.tempBasalRateType = tempBasalRateType;
        this.tempBasalRateValue = tempBasalRateValue;
        this.tempBasalRateDurationProgrammed = tempBasalRateDurationProgrammed;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TempBasalRateStartedRecord that = (TempBasalRateStartedRecord) o;
        // Float.compare agrees with the boxed-Float hash used in hashCode, and Objects.equals
        // accepts a null timeInfo.
        return Float.compare(that.tempBasalRateValue, tempBasalRateValue) == 0 &&
                tempBasalRateDurationProgrammed == that.tempBasalRateDurationProgrammed &&
                tempBasalRateType == that.tempBasalRateType &&
                sequenceNumber == that.sequenceNumber &&
                Objects.equals(timeInfo, that.timeInfo);
    }

    @Override
    public int hashCode() {
        // The base hash adds timeInfo and sequenceNumber, which keeps hashCode in step with
        // equals.
        return Objects.hash(super.hashCode(), tempBasalRateType, tempBasalRateValue, tempBasalRateDurationProgrammed);
    }

    @Override
    public String toString() {
        return "TempBasalRateStartedRecord{" +
                "tempBasalRateType=" + tempBasalRateType +
                ", timeInfo=" + timeInfo +
                ", tempBasalRateValue=" + tempBasalRateValue +
                ", tempBasalRateDurationProgrammed=" + tempBasalRateDurationProgrammed +
                ", sequenceNumber=" + sequenceNumber +
                '}';
    }
}
