package com.pririrex.minimed.data.pump.ble.profile.client.cgm.model;

import app.ble.util.ValueEnum;

import com.pririrex.minimed.common.repository.Identity;

import java.util.Objects;

/**
 * One record of the CGM Measurement characteristic: glucose concentration, time offset from the
 * session start, sensor status annunciation, trend and quality.
 */
@Identity(uuid = "dc057069-bc58-4a74-9ebd-11a3f9a66051")
public class CgmMeasurement {

    public static final CgmMeasurement EMPTY = new CgmMeasurement(0, 0f, 0, 0, 0f, null);

    /**
     * The flags field of the record: which optional fields follow.
     */
    public enum Flags implements ValueEnum<Integer> {
        CGM_TREND_INFO_PRESENT(1),
        CGM_QUALITY_PRESENT(1 << 1),
        SENSOR_STATUS_WARNING_PRESENT(1 << 5),
        SENSOR_STATUS_CAL_TEMP_PRESENT(1 << 6),
        SENSOR_STATUS_STATUS_PRESENT(1 << 7);

        private final int value;

        Flags(int value) {
            this.value = value;
        }

        @Override
        public Integer getValue() {
            return value;
        }
    }

    private final int flags;
    private final float cgmGlucose;
    private final int timeOffset;
    private final int sensorStatus;
    private final float cgmTrendInfo;
    private final Float cgmQuality;

    public CgmMeasurement(int flags, float cgmGlucose, int timeOffset, int sensorStatus, float cgmTrendInfo,
                          Float cgmQuality) {
        this.flags = flags;
        this.cgmGlucose = cgmGlucose;
        this.timeOffset = timeOffset;
        this.sensorStatus = sensorStatus;
        this.cgmTrendInfo = cgmTrendInfo;
        this.cgmQuality = cgmQuality;
    }

    public int getFlags() {
        return flags;
    }

    public float getCgmGlucose() {
        return cgmGlucose;
    }

    /**
     * Minutes since the start of the CGM session.
     */
    public int getTimeOffset() {
        return timeOffset;
    }

    public int getSensorStatus() {
        return sensorStatus;
    }

    public float getCgmTrendInfo() {
        return cgmTrendInfo;
    }

    public Float getCgmQuality() {
        return cgmQuality;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CgmMeasurement)) return false;
        CgmMeasurement that = (CgmMeasurement) o;
        return flags == that.flags && Float.compare(cgmGlucose, that.cgmGlucose) == 0
                && timeOffset == that.timeOffset && sensorStatus == that.sensorStatus
                && Float.compare(cgmTrendInfo, that.cgmTrendInfo) == 0 && Objects.equals(cgmQuality, that.cgmQuality);
    }

    @Override
    public int hashCode() {
        return Objects.hash(flags, cgmGlucose, timeOffset, sensorStatus, cgmTrendInfo, cgmQuality);
    }

    @Override
    public String toString() {
        return "CgmMeasurement{glucose=" + cgmGlucose + ", timeOffset=" + timeOffset + ", trend=" + cgmTrendInfo
                + ", status=" + sensorStatus + ", quality=" + cgmQuality + '}';
    }
}
