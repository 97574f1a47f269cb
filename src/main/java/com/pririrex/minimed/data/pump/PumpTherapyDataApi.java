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
import io.reactivex.c0_2;
import io.reactivex.j_2;
import io.reactivex.q_2;

import java.util.Set;

public interface PumpTherapyDataApi {
    c0_2<PumpTime> currentTime();

    c0_2<ActiveBasalRate> activeBasalRate();

    c0_2<DisplayFormat> displayFormat();

    c0_2<TimeInRangeData> timeInRange();

    c0_2<HighLowSgLimits> highLowSgSettingsTemplate();

    c0_2<InsulinOnBoard> insulinOnBoard();

    q_2<TherapyAlgorithmStates> therapyAlgorithmStates();

    c0_2<PumpAnnunciation> pumpAnnunciation();

    c0_2<SensorCalibrationStatusIcon> sensorCalibrationStatusIcon();

    c0_2<SensorWarmUpTimeRemaining> sensorWarmUpTimeRemaining();

    c0_2<EarlySensorCalibrationTime> earlySensorCalibrationTime();

    q_2<IncomeBolusData> activeBoluses();

    c0_2<IddFeatures> iddFeatures();

    c0_2<IddStatus> iddStatus();

    c0_2<IddStatusChange> iddStatusChange();

    c0_2<BatteryLevel> pumpBatteryLevel();

    j_2<PumpTime> observeCurrentTime();

    q_2<SensorDetails> sensorDetails();

    q_2<CgmMeasurement> lastCgmMeasurement();

    q_2<CgmSessionStartTime> cgmSessionStartTime();

    q_2<CgmSessionRunTime> cgmSessionRunTime();

    q_2<CgmTimeOfNextCalibrationRecommended> cgmTimeOfNextCalibrationRecommended();

    q_2<CgmTimeOfSensorExpiration> cgmTimeOfSensorExpiration();

    q_2<CalibrationContext> lastCgmCalibrationContext();

    q_2<CgmFeature> cgmFeature();

    q_2<CalibrationDataRecord> lastCgmCalibrationRecord();

    j_2<BatteryLevel> observePumpBatteryLevel();

    j_2<IddStatusChange> listenIddStatusChange();

    q_2<SensorBatteryLevel> sensorBatteryLevel();

    j_2<SensorBatteryLevel> observeSensorBatteryLevel();

    /**
     * Both start values are boxed Long, so callers can pass null, which a primitive long would not
     * allow.
     */
    j_2<IddHistoryData> allHistoryRecords(Long sequenceStart, Long historyRecordsStart);

    j_2<IddHistoryData> timeHistoryRecords();

    q_2<IsDisposable> isSensorDisposable();

    q_2<IddHistoryData> firstHistoryRecord();

    q_2<IddHistoryData> lastHistoryRecord();

    /**
     * A Completable carries no value; it only completes or fails. Taking a Set means each flag is
     * passed at most once.
     */
    Completable clearIddStatusChange(Set<IddStatusChangeFlags> statusChange);

    Completable setupDataExchange();

    /**
     * Like the two methods above, this signals only completion or an error, with no result value.
     */
    Completable updateSolvaVoAndFeatures(SolvaVoAndFeatures solvaVoAndFeatures);
}
