/*
 * Builds an optional SensorCalibration from a bundle of CGM calibration data that includes the
 * pump's current time. apply first decides whether the bundle is usable at all. If it is,
 * setCalibrationTimes turns minute offsets from the session start into absolute calibration
 * instants, plus their distance from pump time, using the clock's time zone. The flag helpers read
 * sensor annunciations and context status, and the same helpers decide both the returned flags and
 * whether the times are marked INVALID.
 */
package app.mapper;

import app.platform.Clock;
import app.platform.Optional2;

import com.pririrex.minimed.bl.dataprovider.model.SensorCalibration;
import com.pririrex.minimed.bl.dataprovider.model.SensorCalibrationRelatedData;
import com.pririrex.minimed.bl.dataprovider.model.SensorCalibrationTime;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpTime;
import com.pririrex.minimed.data.pump.ble.exchange.util.CgmUtilities;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CalibrationContext;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CalibrationContextStatus;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CalibrationDataRecord;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSessionStartTime;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmTimeOfNextCalibrationRecommended;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.SensorDetails;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.SensorDetailsAnnunciation;
import com.pririrex.minimed.data.utilities.parsing.DateTimeUtils;

import io.reactivex.functions.Function;

import pump.parameter.ParameterId;
import pump.parameter.ParameterPredicates;

import java.util.concurrent.TimeUnit;

public class SensorCalibrationMapper implements Function<SensorCalibrationRelatedData, Optional2<SensorCalibration>> {

    /**
     * Checks parameter values and session start times. An offset it rejects becomes
     * SensorCalibrationTime.INVALID instead of a computed time.
     */
    private final ParameterPredicates validator;
    /**
     * Only its time zone is used, for the date arithmetic in toCalibrationTime.
     */
    private final Clock clock;

    public SensorCalibrationMapper(ParameterPredicates validator, Clock clock) {
        this.validator = validator;
        this.clock = clock;
    }

    @Override
    public Optional2<SensorCalibration> apply(SensorCalibrationRelatedData sensorCalibrationRelatedData) {
        CalibrationDataRecord calibrationRecord = sensorCalibrationRelatedData.getCalibrationDataRecord();
        CgmTimeOfNextCalibrationRecommended recommendedCalibration = sensorCalibrationRelatedData.getNextCalibrationRecommended();
        CgmSessionStartTime sessionStartTime = sensorCalibrationRelatedData.getSessionStartTime();
        CalibrationContext calibrationContext = sensorCalibrationRelatedData.getCalibrationContext();
        SensorDetails sensorDetails = sensorCalibrationRelatedData.getSensorDetails();

        SensorCalibration sensorCalibration = new SensorCalibration();

        Optional2<SensorCalibration> result;

        if (sessionStartTime.equals(CgmSessionStartTime.EMPTY)
                || (recommendedCalibration.equals(CgmTimeOfNextCalibrationRecommended.EMPTY)
                && calibrationRecord.equals(CalibrationDataRecord.EMPTY))) {
            //session start is required as a flag for valid calibration data and at least one recommendation value must be properly sent
            result = Optional2.empty();
        } else {
            // Times are set before the flags, but both use the same checks. A cal-free sensor, or
            // a context with no further calibrations, therefore gets INVALID times and a true flag
            // together.
            setCalibrationTimes(sensorCalibration, sensorCalibrationRelatedData);
            
            sensorCalibration.setCalFree(isCalFree(sensorDetails));
            sensorCalibration.setNoFurtherCalibrationRequired(hasNoFurtherCalibrations(calibrationContext));

            result = Optional2.of(sensorCalibration);
        }

        return result;
    }

    private void setCalibrationTimes(SensorCalibration sensorCalibration, SensorCalibrationRelatedData calibrationRelatedData) {
        PumpTime pumpTime = calibrationRelatedData.getPumpTime();
        CgmTimeOfNextCalibrationRecommended recommendedCalibration = calibrationRelatedData.getNextCalibrationRecommended();
        CalibrationDataRecord calibration = calibrationRelatedData.getCalibrationDataRecord();
        CgmSessionStartTime sessionStartTime = calibrationRelatedData.getSessionStartTime();
        SensorDetails sensorDetails = calibrationRelatedData.getSensorDetails();
        CalibrationContext calibrationContext = calibrationRelatedData.getCalibrationContext();

        // Any one of three conditions marks both times INVALID: cal-free, no further calibrations,
        // or a session start the validator rejects. Otherwise the recommended time is set only
        // when hasRecommendedTime holds, and is left as this method found it when it does not.
        if (isCalFree(sensorDetails) || hasNoFurtherCalibrations(calibrationContext) || !isSessionStartValid(sessionStartTime)) {
            sensorCalibration.setSensorCalibrationTime(SensorCalibrationTime.INVALID);
            sensorCalibration.setSensorCalibrationRecommendedTime(SensorCalibrationTime.INVALID);
        } else {
            // Both times below are measured from this session start and against the pump-reported
            // current time.
            long sessionStartTimeMillis = CgmUtilities.sessionStartTimeAsMillis(sessionStartTime);
            long currentTimeMillis = pumpTime.getPumpTimeMillis();

            // The record's next calibration time is accepted only if the validator allows it as
            // NEXT_CALIBRATION_TIME. The record may be the EMPTY one here when only a
            // recommendation arrived, and its value then goes through the same check.
            SensorCalibrationTime calibrationTime =
                    validator.isValidParameter(ParameterId.NEXT_CALIBRATION_TIME, calibration.getNextCalibrationTime())
                            ? toCalibrationTime(sessionStartTimeMillis, currentTimeMillis, calibration.getNextCalibrationTime(), clock)
                            : SensorCalibrationTime.INVALID;
            sensorCalibration.setSensorCalibrationTime(calibrationTime);

            if (hasRecommendedTime(calibrationRelatedData)) {
                // The recommended offset is validated under the same NEXT_CALIBRATION_TIME
                // parameter as the record's value.
                SensorCalibrationTime recCalibrationTime =
                        validator.isValidParameter(ParameterId.NEXT_CALIBRATION_TIME, recommendedCalibration.getTimeOffset())
                                ? toCalibrationTime(sessionStartTimeMillis, currentTimeMillis, recommendedCalibration.getTimeOffset(), clock)
                                : SensorCalibrationTime.INVALID;
                sensorCalibration.setSensorCalibrationRecommendedTime(recCalibrationTime);
            }

        }
    }

    /**
     * Converts the offset from minutes with TimeUnit and adds it to the session start in the
     * clock's zone. It then asks DateTimeUtils.millisBetween for the span from pump time to that
     * instant, in that argument order. Example: an offset of 90 adds 5,400,000 ms, so a session
     * starting at 08:00 gives a calibration instant of 09:30.
     */
    private static SensorCalibrationTime toCalibrationTime
            (long sessionStartTimeMillis, long currentTimeMillis, int nextCalTimeOffsetMinutes, Clock clock) {

        long calibrationMillis = DateTimeUtils.plusMillis(sessionStartTimeMillis, TimeUnit.MINUTES.toMillis(nextCalTimeOffsetMinutes), clock.getTimeZone());
        long msSinceLastCal = DateTimeUtils.millisBetween(currentTimeMillis, calibrationMillis, clock.getTimeZone());
        return new SensorCalibrationTime(calibrationMillis, msSinceLastCal);
    }

    /**
     * True only when the sensor details list HAS_CALIBRATION_RECOMMENDED among their
     * annunciations.
     */
    private boolean hasRecommendedCalibration(SensorDetails sensorDetails) {
        return sensorDetails.getAnnunciationAsSet().contains(SensorDetailsAnnunciation.HAS_CALIBRATION_RECOMMENDED);
    }

    private boolean isCalFree(SensorDetails sensorDetails) {
        return sensorDetails.getAnnunciationAsSet().contains(SensorDetailsAnnunciation.CAL_FREE);
    }

    /**
     * Reads the context's status flags; NO_FURTHER_CALIBRATIONS there switches off both
     * calibration times.
     */
    private boolean hasNoFurtherCalibrations(CalibrationContext calibrationContext) {
        return calibrationContext.getStatusAsFlags().contains(CalibrationContextStatus.NO_FURTHER_CALIBRATIONS);
    }

    private boolean isSessionStartValid(CgmSessionStartTime sessionStartTime) {
        return validator.isValidCgmSessionStartTime(sessionStartTime);
    }

    /**
     * All three must hold: a non-empty recommendation, non-empty sensor details, and the
     * recommended-calibration annunciation. The EMPTY check on sensor details runs before their
     * annunciation set is read.
     */
    private boolean hasRecommendedTime(SensorCalibrationRelatedData data) {
        return !data.getNextCalibrationRecommended().equals(CgmTimeOfNextCalibrationRecommended.EMPTY) &&
                !data.getSensorDetails().equals(SensorDetails.EMPTY) &&
                hasRecommendedCalibration(data.getSensorDetails());
    }
}
