package com.pririrex.minimed.data.pump.ble.profile.client.cgm.model;

import app.ble.util.FlagUtils;

import java.util.Set;

/**
 * No equals or hashCode, so two instances compare by identity even with the same values.
 */
public class CgmStatus {

    private final int timeOffset;
    private final int sensorStatus;

    /**
     * Creates new instance of {@link CgmStatus} class.
     *
     * @param timeOffset (see {@link #getTimeOffset()})
     * @param sensorStatus (see {@link #getSensorStatus()})
     */
    public CgmStatus(int timeOffset, int sensorStatus) {
        this.timeOffset = timeOffset;
        this.sensorStatus = sensorStatus;
    }

    /**
     * Get CGM sensor status annunciation.
     *
     * @return the annunciations whose flags are set in the sensor status
     */
    public Set<SensorStatusAnnunciation> getSensorStatus() {
        // Only the raw mask is stored, so a new set is built from sensorStatus on every call.
        return FlagUtils.filterByIntMask(sensorStatus, SensorStatusAnnunciation.values());
    }

    /**
     * Gets the time offset.
     *
     * @return time offset
     */
    public int getTimeOffset() {
        return timeOffset;
    }
}
