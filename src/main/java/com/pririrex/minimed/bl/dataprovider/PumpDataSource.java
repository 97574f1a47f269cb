package com.pririrex.minimed.bl.dataprovider;

import com.pririrex.minimed.bl.appstatus.PumpDataState;
import com.pririrex.minimed.bl.dataprovider.model.ActiveBasal;
import com.pririrex.minimed.bl.dataprovider.model.ActiveInsulin;
import com.pririrex.minimed.bl.dataprovider.model.BolusStatus;
import com.pririrex.minimed.bl.dataprovider.model.CarbUnit;
import com.pririrex.minimed.bl.dataprovider.model.CgmWarmUpTimeRemaining;
import com.pririrex.minimed.bl.dataprovider.model.DeliveryFeatures;
import com.pririrex.minimed.bl.dataprovider.model.DeliveryState;
import com.pririrex.minimed.bl.dataprovider.model.DisplayFormats;
import com.pririrex.minimed.bl.dataprovider.model.EarlyCalibrationTime;
import com.pririrex.minimed.bl.dataprovider.model.Glucose;
import com.pririrex.minimed.bl.dataprovider.model.PairedPumpId;
import com.pririrex.minimed.bl.dataprovider.model.PumpBattery;
import com.pririrex.minimed.bl.dataprovider.model.PumpConnectionState;
import com.pririrex.minimed.bl.dataprovider.model.PumpTimeStatus;
import com.pririrex.minimed.bl.dataprovider.model.SensorBattery;
import com.pririrex.minimed.bl.dataprovider.model.SensorCalibration;
import com.pririrex.minimed.bl.dataprovider.model.SensorCalibrationIcon;
import com.pririrex.minimed.bl.dataprovider.model.SensorLife;
import com.pririrex.minimed.bl.dataprovider.model.TherapyAlgorithmsState;
import com.pririrex.minimed.bl.dataprovider.model.TimeInRange;
import com.pririrex.minimed.bl.dataprovider.model.event.Annunciation;
import com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model.DeviceInfo;
import com.pririrex.minimed.bl.pump.SolvaVo;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpTime;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.IsDisposable;
import com.pririrex.minimed.data.repository.RepositoryEvent;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import app.platform.TimeOfDay;
import app.platform.Optional2;

/**
 * Mixes streams (Flowable), one-value reads (Single) and synchronous getters. The method prefix
 * does not reliably show which kind a method returns; check the return type.
 */
public interface PumpDataSource {

    void requestRefresh();

    // A flowable for tracking PumpDataState
    Flowable<PumpDataState> getPumpDataStates();

    // A flowable for tracking Annunciation
    Flowable<Optional2<Annunciation>> getAnnunciationUpdates();

    // A flowable for tracking PumpBattery
    Flowable<Optional2<PumpBattery>> getPumpBatteryUpdates();

    // A flowable for tracking Glucose
    Flowable<Optional2<Glucose>> getGlucoseUpdates();

    // A flowable for tracking Glucose sensor calibration
    Flowable<Optional2<SensorCalibration>> getSensorCalibrationStates();

    // A flowable for tracking SensorCalibrationIcon resource
    Flowable<Optional2<SensorCalibrationIcon>> getSensorCalibrationIconUpdates();

    // A flowable for tracking SensorLife
    Flowable<Optional2<SensorLife>> getSensorLives(boolean depletedWhenInitialValueAvailable);

    // A flowable for tracking EarlyCalibrationTime
    Flowable<Optional2<EarlyCalibrationTime>> getEarlyCalibrationTimes();

    // A flowable for tracking DisplayFormats
    Flowable<Optional2<DisplayFormats>> getDisplayFormatUpdates();

    // A flowable for tracking an active insulin
    Flowable<Optional2<ActiveInsulin>> getActiveInsulinUpdates();

    // A flowable for tracking an active basal
    Flowable<Optional2<ActiveBasal>> getActiveBasalUpdates();

    // A flowable for tracking DeliveryState
    Flowable<Optional2<DeliveryState>> getDeliveryStates();

    // A flowable for tracking connection state
    Flowable<PumpConnectionState> getPumpConnectionStates();

    /**
     * Returns a stream, unlike isPumpActive and isCgmActive, which return a boolean immediately.
     */
    Flowable<Boolean> isPumpConnected();

    // A flowable for tracking PumpTimeStatus
    Flowable<PumpTimeStatus> getPumpTimeStatuses();

    // A flowable for tracking pump time
    Flowable<PumpTime> getPumpTimes();

    // A flowable for tracking disposable state
    Flowable<Optional2<IsDisposable>> getDisposableUpdates();

    // A flowable for tracking SensorBattery
    Flowable<Optional2<SensorBattery>> getSensorBatteryUpdates();

    // A flowable for tracking PairedPumpId
    Flowable<PairedPumpId> getPairedPumpIdUpdates();

    // A flowable for tracking therapy algorithm state
    Flowable<Optional2<TherapyAlgorithmsState>> getTherapyAlgorithmsStates();

    // A flowable for tracking pump type
    Flowable<SolvaVo> getSolvaVoUpdates();

    // A flowable for tracking CGM warmup time remaining
    Flowable<Optional2<CgmWarmUpTimeRemaining>> getCgmWarmUpTimeRemainingUpdates();

    Flowable<Object> getEmptyUpdates();

    Flowable<Object> getPlaceholderStates();

    // A flowable for tracking delivery features
    Flowable<Optional2<DeliveryFeatures>> getDeliveryFeaturesUpdates();

    // An observable which supplies a single value of DeliveryFeatures, and terminates.
    Single<Optional2<DeliveryFeatures>> fetchDeliveryFeatures();

    Flowable<Boolean> getFlagUpdates();

    // An observable which supplies a single value of PumpBattery, and terminates.
    Single<Optional2<PumpBattery>> fetchPumpBatteries();

    // An observables which supply a single value of DeviceInfo, and terminates.
    Single<Optional2<DeviceInfo>> fetchDeviceInfoOnce();
    /**
     * Has the same return type as fetchDeviceInfoOnce; a caller must pick one by name, because the
     * types do not tell them apart.
     */
    Single<Optional2<DeviceInfo>> fetchDeviceInfos();

    // An observables supply a single value of PairedPumpId, and terminates.
    Single<Optional2<PairedPumpId>> getPairedPumpIds();

    boolean isPumpActive();

    /**
     * Read synchronously on every time-in-range calculation, so the pump type at calculation time
     * decides how SG values are adjusted.
     */
    SolvaVo getSolvaVo();

    // An observable which supplies a single value of DisposableState, and terminates.
    Single<Optional2<IsDisposable>> fetchDisposableStates();

    // An observable which supplies a single value of SensorLife, and terminates.
    Single<Optional2<SensorLife>> fetchSensorLives(boolean depletedWhenInitialValueAvailable);

    // An observable which supplies a single value of EarlyCalibrationTime, and terminates.
    Single<Optional2<EarlyCalibrationTime>> fetchEarlyCalibrationTimes();

    // An observable which supplies a single value of CgmWarmUpTimeRemaining, and terminates.
    Single<Optional2<CgmWarmUpTimeRemaining>> fetchCgmWarmUpTimeRemaining();

    // A flowable for tracking the list of bolus statuses
    Flowable<Optional2<List<BolusStatus>>> getBolusStatuses();

    // An observable which supplies single value of TherapyAlgorithmsState, and terminates.
    Single<Optional2<TherapyAlgorithmsState>> fetchTherapyAlgorithmsStates();

    // An observable which supplies single value of DeliveryState, and terminates.
    Single<Optional2<DeliveryState>> fetchDeliveryStates();

    // An observable which supplies single value of ActiveInsulin, and terminates.
    Single<Optional2<ActiveInsulin>> fetchActiveInsulins();

    Single<Optional2<TimeOfDay>> getPumpTimeOfDays();
    boolean isCgmActive();

    // An observable which supplies single value of ActiveBasal, and terminates.
    Single<Optional2<ActiveBasal>> getActiveBasals();

    void acknowledgeAnnunciation(final Annunciation annunciation);

    // An observable which supplies a single value of SensorCalibrationIcon, and terminates.
    Single<Optional2<SensorCalibrationIcon>> getSensorCalibrationIcons();

    /**
     * Among the get-prefixed methods from here on, only getAnnunciationEvents and getCarbUnits
     * return Flowable; the rest deliver one value and terminate.
     */
    Flowable<RepositoryEvent<Annunciation>> getAnnunciationEvents();
    /**
     * Stream counterpart of fetchTimeInRange, which returns a Single and so delivers a single
     * value or an error.
     */
    Flowable<Optional2<TimeInRange>> timeInRange();
    Single<Optional2<TimeInRange>> fetchTimeInRange();
    Single<Optional2<Annunciation>> getAnnunciations();
    Single<Optional2<Glucose>> getGlucoses();
    Single<Optional2<SensorBattery>> getSensorBatteries();
    Single<Optional2<SensorCalibration>> getSensorCalibrations();
    Single<Optional2<DisplayFormats>> getDisplayFormats();
    Flowable<Optional2<CarbUnit>> getCarbUnits();
}
