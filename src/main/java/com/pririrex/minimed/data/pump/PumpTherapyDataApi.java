/*
 * Declares the reactive contract for reading pump, sensor and insulin-delivery state and history,
 * and for sending a few commands. Each result type sets what a caller receives: a Single delivers
 * exactly one value or an error, a Maybe may also complete with no value, a Flowable delivers a
 * sequence of values over time, and a Completable reports only success or failure. Several values
 * appear twice, as a one-shot read and as an observe or listen stream, so callers choose between a
 * snapshot and ongoing updates.
 */
package com.pririrex.minimed.data.pump;

import com.pririrex.minimed.data.pump.ble.SolvaVoAndFeatures;
import com.pririrex.minimed.data.pump.ble.exchange.model.ActiveBasalRate;
import com.pririrex.minimed.data.pump.ble.exchange.model.DisplayFormat;
import com.pririrex.minimed.data.pump.ble.exchange.model.EarlySensorCalibrationTime;
import com.pririrex.minimed.data.pump.ble.exchange.model.HighLowSgLimits;
import com.pririrex.minimed.data.pump.ble.exchange.model.InsulinOnBoard;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpAnnunciation;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpTime;
import com.pririrex.minimed.data.pump.ble.exchange.model.SensorBatteryLevel;
import com.pririrex.minimed.data.pump.ble.exchange.model.SensorCalibrationStatusIcon;
import com.pririrex.minimed.data.pump.ble.exchange.model.SensorWarmUpTimeRemaining;
import com.pririrex.minimed.data.pump.ble.exchange.model.TherapyAlgorithmStates;
import com.pririrex.minimed.data.pump.ble.exchange.model.TimeInRangeData;
import com.pririrex.minimed.data.pump.ble.profile.client.battery.model.BatteryLevel;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CalibrationContext;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CalibrationDataRecord;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmFeature;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmMeasurement;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSessionRunTime;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSessionStartTime;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmTimeOfNextCalibrationRecommended;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmTimeOfSensorExpiration;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.IsDisposable;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.SensorDetails;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddFeatures;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddHistoryData;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatus;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusChange;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusChangeFlags;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IncomeBolusData;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.Set;

public interface PumpTherapyDataApi {
    /**
     * One-shot read of the pump time; observeCurrentTime offers the same type as a stream.
     */
    Single<PumpTime> currentTime();

    Single<ActiveBasalRate> activeBasalRate();

    Single<DisplayFormat> displayFormat();

    Single<TimeInRangeData> timeInRange();

    Single<HighLowSgLimits> highLowSgSettingsTemplate();

    Single<InsulinOnBoard> insulinOnBoard();

    /**
     * Returned as a Maybe, so subscribers must handle completion with no states as well as a
     * delivered value.
     */
    Maybe<TherapyAlgorithmStates> therapyAlgorithmStates();

    Single<PumpAnnunciation> pumpAnnunciation();

    Single<SensorCalibrationStatusIcon> sensorCalibrationStatusIcon();

    Single<SensorWarmUpTimeRemaining> sensorWarmUpTimeRemaining();

    Single<EarlySensorCalibrationTime> earlySensorCalibrationTime();

    /**
     * Also a Maybe: an empty completion is a possible outcome, so callers should not assume a
     * bolus record is present.
     */
    Maybe<IncomeBolusData> activeBoluses();

    Single<IddFeatures> iddFeatures();

    Single<IddStatus> iddStatus();

    Single<IddStatusChange> iddStatusChange();

    Single<BatteryLevel> pumpBatteryLevel();

    Flowable<PumpTime> observeCurrentTime();

    /**
     * This and the following CGM reads are all Maybe, so each may finish empty; callers need an
     * onComplete path besides onSuccess.
     */
    Maybe<SensorDetails> sensorDetails();

    Maybe<CgmMeasurement> lastCgmMeasurement();

    Maybe<CgmSessionStartTime> cgmSessionStartTime();

    Maybe<CgmSessionRunTime> cgmSessionRunTime();

    Maybe<CgmTimeOfNextCalibrationRecommended> cgmTimeOfNextCalibrationRecommended();

    Maybe<CgmTimeOfSensorExpiration> cgmTimeOfSensorExpiration();

    Maybe<CalibrationContext> lastCgmCalibrationContext();

    Maybe<CgmFeature> cgmFeature();

    Maybe<CalibrationDataRecord> lastCgmCalibrationRecord();

    Flowable<BatteryLevel> observePumpBatteryLevel();

    Flowable<IddStatusChange> listenIddStatusChange();

    /**
     * Sensor battery is a Maybe while pump battery is a Single, so only the sensor read may come
     * back empty.
     */
    Maybe<SensorBatteryLevel> sensorBatteryLevel();

    Flowable<SensorBatteryLevel> observeSensorBatteryLevel();

    /**
     * Both start values are boxed Long, so the signature admits null; the result is a Flowable
     * that can emit many history records, unlike the Maybe first and last record reads.
     */
    Flowable<IddHistoryData> allHistoryRecords(Long sequenceStart, Long historyRecordsStart);

    Flowable<IddHistoryData> timeHistoryRecords();

    Maybe<IsDisposable> isSensorDisposable();

    Maybe<IddHistoryData> firstHistoryRecord();

    Maybe<IddHistoryData> lastHistoryRecord();

    /**
     * Takes a set, so each flag appears at most once; completion carries no value, only success or
     * error.
     */
    Completable clearIddStatusChange(Set<IddStatusChangeFlags> statusChange);

    Completable setupDataExchange();

    Completable updateSolvaVoAndFeatures(SolvaVoAndFeatures solvaVoAndFeatures);
}
