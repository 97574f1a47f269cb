package com.pririrex.minimed.data.pump.ble.profile.client.cgm.model;

import com.pririrex.minimed.common.repository.Identity;
import com.pririrex.minimed.data.utilities.parsing.Sfloat;

import java.util.Objects;

/**
 * The last calibration data record the pump reports, as read from a CGM Specific Ops response.
 */
@Identity(uuid = "ad0736b8-f56c-4077-9d41-e31b1a239c04")
public class CalibrationDataRecord {

    public static final CalibrationDataRecord EMPTY = new CalibrationDataRecord(new Sfloat(0f), 0, 0, 0, 0, 0, 0);

    private final Sfloat calibrationGlucoseConcentration;
    private final int calibrationTime;
    private final int calibrationType;
    private final int sampleLocation;
    private final int correctionFactor;
    private final int estimatedCurrentSensorGlucose;
    private final int timeOfLastCalibration;

    public CalibrationDataRecord(Sfloat calibrationGlucoseConcentration, int calibrationTime, int calibrationType,
                                 int sampleLocation, int correctionFactor, int estimatedCurrentSensorGlucose,
                                 int timeOfLastCalibration) {
        this.calibrationGlucoseConcentration = calibrationGlucoseConcentration;
        this.calibrationTime = calibrationTime;
        this.calibrationType = calibrationType;
        this.sampleLocation = sampleLocation;
        this.correctionFactor = correctionFactor;
        this.estimatedCurrentSensorGlucose = estimatedCurrentSensorGlucose;
        this.timeOfLastCalibration = timeOfLastCalibration;
    }

    public Sfloat getCalibrationGlucoseConcentration() {
        return calibrationGlucoseConcentration;
    }

    public int getCalibrationTime() {
        return calibrationTime;
    }

    public int getCalibrationType() {
        return calibrationType;
    }

    public int getSampleLocation() {
        return sampleLocation;
    }

    // The uint16 after the type/location byte: the next calibration time, in minutes after the
    // session start (the simulated pump gives 420), as SensorCalibrationMapper reads it.
    public int getNextCalibrationTime() {
        return correctionFactor;
    }

    public int getEstimatedCurrentSensorGlucose() {
        return estimatedCurrentSensorGlucose;
    }

    public int getTimeOfLastCalibration() {
        return timeOfLastCalibration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CalibrationDataRecord)) return false;
        CalibrationDataRecord that = (CalibrationDataRecord) o;
        return calibrationTime == that.calibrationTime && calibrationType == that.calibrationType
                && sampleLocation == that.sampleLocation && correctionFactor == that.correctionFactor
                && estimatedCurrentSensorGlucose == that.estimatedCurrentSensorGlucose
                && timeOfLastCalibration == that.timeOfLastCalibration
                && Objects.equals(calibrationGlucoseConcentration, that.calibrationGlucoseConcentration);
    }

    @Override
    public int hashCode() {
        return Objects.hash(calibrationGlucoseConcentration, calibrationTime, calibrationType, sampleLocation,
                correctionFactor, estimatedCurrentSensorGlucose, timeOfLastCalibration);
    }
}
