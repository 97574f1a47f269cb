package com.pririrex.minimed.bl.dataprovider.model;

import com.pririrex.minimed.common.repository.Identity;

import java.util.Objects;

/**
 * Sensor glucose data record.
 */
@Identity(uuid = "2258fc5f-c040-4287-a9c7-01f410f1c762")
public class GlucoseRecord extends HistoryRecord {

    public final SensorStatus sensorStatus;
    public final int sgValue;
    /**
     * isig and vCounter are stored but take no part in equals, hashCode or toString.
     */
    public final int isig;
    public final int vCounter;

    /**
     * Constructor of the class
     * @param timeInfo see {@link #timeInfo}
     * @param seqNumber see {@link #sequenceNumber}
     * @param sensorStatus see {@link #sensorStatus}
     * @param sgValue see {@link #sgValue}
     * @param isig see {@link #isig}
     * @param vCounter see {@link #vCounter}
     */
    public GlucoseRecord(TimeInfo timeInfo, long seqNumber, SensorStatus sensorStatus, int sgValue, int isig,
                         int vCounter) {
        super(timeInfo, seqNumber);
        this.sensorStatus = sensorStatus;
        this.sgValue = sgValue;
        this.isig = isig;
        this.vCounter = vCounter;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GlucoseRecord that = (GlucoseRecord) o;
        // timeInfo must be non-null here, since it is compared with timeInfo.equals directly.
        return sgValue == that.sgValue && timeInfo.equals(that.timeInfo) && sequenceNumber == that.sequenceNumber &&
                sensorStatus == that.sensorStatus;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so records differing only in isig or vCounter
        // are equal and hash alike.
        return Objects.hash(timeInfo, sequenceNumber, sensorStatus, sgValue);
    }

    @Override
    public String toString() {
        return "GlucoseRecord{" +
                "timeInfo=" + timeInfo +
                ", seqNumber=" + sequenceNumber +
                ", sensorStatus=" + sensorStatus +
                ", sgValue=" + sgValue +
                '}';
    }
}
