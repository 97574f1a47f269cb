/*
 * History record pairing a sensor time offset, the psgv float and a calibration factor with the
 * inherited time info and sequence number. Equality first requires the exact same runtime class.
 * It then defers to HistoryRecord.equals for the inherited part and compares the three own fields.
 * hashCode mixes the base hash with the same three fields, so the two stay consistent.
 */
package com.pririrex.minimed.bl.dataprovider.model.event;

import com.pririrex.minimed.bl.dataprovider.model.HistoryRecord;
import com.pririrex.minimed.bl.dataprovider.model.TimeInfo;
import com.pririrex.minimed.common.repository.Identity;

import java.util.Objects;

/**
 * The history of a pump event consisting of the CGM SG value, the calibration factor used
 * at this time, and the time-offset of this SG in the sensor's data.
 *
 */

@Identity(uuid = "49da6f5c-8073-4676-8bd0-3c158b3ea69e")
public class CgmAnalyticsEvent extends HistoryRecord {

    public final int timeOffset;
    public final float psgv;
    public final int calFactor;

    public CgmAnalyticsEvent(TimeInfo timeInfo, long sequenceNumber, int timeOffset, float psgv, int calFactor) {
        super(timeInfo, sequenceNumber);
        this.timeOffset = timeOffset;
        this.psgv = psgv;
        this.calFactor = calFactor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        CgmAnalyticsEvent e = (CgmAnalyticsEvent) obj;
        return super.equals(obj) &&
                timeOffset == e.timeOffset &&
                Float.compare(e.psgv, psgv) == 0 &&
                calFactor == e.calFactor;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), timeOffset, psgv, calFactor);
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "{" +
                "timeOffset = " + timeOffset +
                ", psgv = " + psgv +
                ", calFactor = " + calFactor +
                ", timeInfo = " + timeInfo +
                ", sequenceNumber = " + sequenceNumber +
                "}";
    }
}
