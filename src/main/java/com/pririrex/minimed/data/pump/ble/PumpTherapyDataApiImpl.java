package com.pririrex.minimed.data.pump.ble;

import com.pririrex.minimed.data.pump.PumpTherapyDataApi;
import com.pririrex.minimed.data.pump.ble.exchange.battery.BatteryServiceApi;
import com.pririrex.minimed.data.pump.ble.exchange.cgm.ContinuousGlucoseMonitoringServiceApi;
import com.pririrex.minimed.data.pump.ble.exchange.ids.InsulinDeliveryServiceApi;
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
import com.pririrex.minimed.data.pump.ble.exchange.time.CurrentTimeServiceApi;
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
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.ActiveBolusDeliveryResponseOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.ActiveBolusIdsResponseOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.BolusValueSelection;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddCommandOperandGetHighLowSgSettings;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddFeatures;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddHistoryData;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatus;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusChange;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusChangeFlags;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IncomeBolus;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IncomeBolusData;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Facade over the battery, current time, insulin delivery and CGM service APIs. Most methods hand
 * back the service call unchanged. Only getIncomeBolusById, activeBoluses,
 * highLowSgSettingsTemplate and the two sensor battery reads combine or convert results. The held
 * SolvaVoAndFeatures is only written here, never read.
 */
public class PumpTherapyDataApiImpl implements PumpTherapyDataApi {

    private final BatteryServiceApi batteryServiceApi;
    private final CurrentTimeServiceApi currentTimeServiceApi;
    private final InsulinDeliveryServiceApi insulinDeliveryServiceApi;
    private final ContinuousGlucoseMonitoringServiceApi continuousGlucoseMonitoringServiceApi;
    private final SolvaVoAndFeatures solvaVoAndFeatures;


    /**
     * Package-private, so instances come from PumpTherapyDataApiImpl_Factory or other code in this
     * package. The SolvaVoAndFeatures passed in is the object that updateSolvaVoAndFeatures
     * later changes in place.
     */
    PumpTherapyDataApiImpl(
            BatteryServiceApi batteryServiceApi,
            CurrentTimeServiceApi currentTimeServiceApi,
            InsulinDeliveryServiceApi insulinDeliveryServiceApi,
            ContinuousGlucoseMonitoringServiceApi continuousGlucoseMonitoringServiceApi,
            SolvaVoAndFeatures solvaVoAndFeatures) {
        this.batteryServiceApi = batteryServiceApi;
        this.currentTimeServiceApi = currentTimeServiceApi;
        this.insulinDeliveryServiceApi = insulinDeliveryServiceApi;
        this.continuousGlucoseMonitoringServiceApi = continuousGlucoseMonitoringServiceApi;
        this.solvaVoAndFeatures = solvaVoAndFeatures;
    }

    /**
     * Reads one bolus from the insulin delivery service. The flag picks which set of amounts is
     * requested for that id, as getIncomeBolusById uses it.
     */
    private Flowable<ActiveBolusDeliveryResponseOperand> getBolusById(Integer bolusId, BolusValueSelection flag) {
        return insulinDeliveryServiceApi.getBolusById(bolusId, flag).toFlowable();
    }

    /**
     * Builds an IncomeBolus from two reads of the same bolus id. Every field comes from the
     * REMAINING read except the second extended amount, which comes from the PROGRAMMED read, so
     * what is left can be set against what was set. If either read emits nothing, no IncomeBolus
     * is emitted for that id; an error in either read ends the stream.
     */
    private Flowable<IncomeBolus> getIncomeBolusById(Integer bolusId) {
        // The PROGRAMMED read starts only after the REMAINING read emits, once per REMAINING item.
        // Swapping the two flags would swap which amounts land in each constructor slot.
        return getBolusById(bolusId, BolusValueSelection.REMAINING)
                .flatMap(remainingBolus ->
                        getBolusById(bolusId, BolusValueSelection.PROGRAMMED)
                                .map(programmedBolus -> new IncomeBolus(
                                        remainingBolus.getFlags(),
                                        remainingBolus.getBolusId(),
                                        remainingBolus.getBolusFastAmount(),
                                        remainingBolus.getBolusExtendedAmount(),
                                        programmedBolus.getBolusExtendedAmount(),
                                        remainingBolus.getBolusType(),
                                        remainingBolus.getBolusDuration())));
    }

    /**
     * Get the pump's current active basal rate.
     *
     * @return A {@link Single} with {@link ActiveBasalRate}.
     */
    @Override
    public Single<ActiveBasalRate> activeBasalRate() {
        return insulinDeliveryServiceApi.activeBasalRate();
    }

    /**
     * Get the active boluses with their remaining and programmed amounts.
     *
     * @return A {@link Maybe} with {@link IncomeBolusData}
     */
    @Override
    public Maybe<IncomeBolusData> activeBoluses() {
        // concatMap reads one bolus at a time and keeps the order of the ids, so no two bolus
        // requests overlap and the list follows the id order. With no ids, toList emits an empty
        // list and IncomeBolusData is created from it. A failed read for any single id fails the
        // whole result rather than skipping that bolus.
        return insulinDeliveryServiceApi.getBolusIds()
                .map(ActiveBolusIdsResponseOperand::getBolusIds)
                .flatMapPublisher(Flowable::fromIterable)
                .concatMap(this::getIncomeBolusById)
                .toList()
                .map(IncomeBolusData::create)
                .toMaybe();
    }

    /**
     * Request to retrieve IDD history records
     *
     * @param fromOffset Offset from where to start reading history data.
     * @param toOffset   Offset to where to read history data.
     * @return A {@link Flowable} with {@link IddHistoryData}.
     */
    @Override
    public Flowable<IddHistoryData> allHistoryRecords(Long fromOffset,
                                                      Long toOffset) {
        return insulinDeliveryServiceApi.allHistoryRecords(fromOffset, toOffset);
    }

    /**
     * Get the pump's CGM features.
     *
     * @return A {@link Maybe} with {@link CgmFeature}
     */
    @Override
    public Maybe<CgmFeature> cgmFeature() {
        return continuousGlucoseMonitoringServiceApi.cgmFeature();
    }

    /**
     * Get the time elapsed since sensor was started
     *
     * @return A {@link Maybe} with {@link CgmSessionRunTime}
     */
    @Override
    public Maybe<CgmSessionRunTime> cgmSessionRunTime() {
        return continuousGlucoseMonitoringServiceApi.sessionRunTime();
    }

    /**
     * Get the time the sensor was started
     *
     * @return A {@link Maybe} with {@link CgmSessionStartTime}
     */
    @Override
    public Maybe<CgmSessionStartTime> cgmSessionStartTime() {
        return continuousGlucoseMonitoringServiceApi.sessionStartTime();
    }


    /**
     * Get the time of the next recommended calibration
     *
     * @return A {@link Maybe} with {@link CgmTimeOfNextCalibrationRecommended}
     */
    @Override
    public Maybe<CgmTimeOfNextCalibrationRecommended> cgmTimeOfNextCalibrationRecommended() {
        return continuousGlucoseMonitoringServiceApi.timeOfNextCalibrationRecommended();
    }

    /**
     * Get the time of when the current sensor expires
     *
     * @return A {@link Maybe} with {@link CgmTimeOfSensorExpiration}
     */
    @Override
    public Maybe<CgmTimeOfSensorExpiration> cgmTimeOfSensorExpiration() {
        return continuousGlucoseMonitoringServiceApi.timeOfSensorExpiration();
    }

    /**
     * Clear the specified IDD status fields.
     *
     * @param iddStatusChangeFlags IDD status change. Please look at {@link IddStatusChangeFlags} for more details
     * @return A {@link Completable} instance
     */
    @Override
    public Completable clearIddStatusChange(Set<IddStatusChangeFlags> iddStatusChangeFlags) {
        return insulinDeliveryServiceApi.resetIddStatusChange(iddStatusChangeFlags);
    }

    /**
     * Get the pump's current time.
     *
     * @return A {@link Single} for the pump's current time.
     */
    @Override
    public Single<PumpTime> currentTime() {
        return currentTimeServiceApi.currentTime();
    }

    /**
     * Get the pump's display format.
     *
     * @return A {@link Single} with {@link DisplayFormat}
     */
    @Override
    public Single<DisplayFormat> displayFormat() {
        return insulinDeliveryServiceApi.displayFormat();
    }

    /**
     * Get the early sensor calibration time
     *
     * @return A {@link Single} with {@link EarlySensorCalibrationTime}
     */
    @Override
    public Single<EarlySensorCalibrationTime> earlySensorCalibrationTime() {
        return insulinDeliveryServiceApi.earlySensorCalibrationTime();
    }

    /**
     * Request to read first history record
     *
     * @return A {@link Maybe} with {@link IddHistoryData}.
     */
    @Override
    public Maybe<IddHistoryData> firstHistoryRecord() {
        return insulinDeliveryServiceApi.firstHistoryRecord();
    }

    /**
     * Request to retrieve high and low SG settings
     *
     * @return A {@link Single} with {@link HighLowSgLimits}.
     */
    @Override
    public Single<HighLowSgLimits> highLowSgSettingsTemplate() {
        // HIGH is requested first and LOW only after the HIGH result arrives, so the two requests
        // never run together. The combined list holds all HIGH entries followed by all LOW
        // entries; for example, two HIGH and three LOW entries give five, with the HIGH ones at
        // indexes 0 and 1. HighLowSgLimits receives that single list.
        return insulinDeliveryServiceApi.highLowSgSettingsTemplate(IddCommandOperandGetHighLowSgSettings.SgSettingsType.HIGH)
                .flatMap(high -> insulinDeliveryServiceApi.highLowSgSettingsTemplate(IddCommandOperandGetHighLowSgSettings.SgSettingsType.LOW)
                        .map(low -> {
                            // high and low are the results of the two requests; both must be
                            // collections because they go to addAll.
                            List list = new ArrayList<>();
                            list.addAll(high);
                            list.addAll(low);
                            return list;
                        }))
                .map(HighLowSgLimits::new);
    }

    /**
     * Get the pump's IDD features.
     *
     * @return A {@link Single} with {@link IddFeatures}
     */
    @Override
    public Single<IddFeatures> iddFeatures() {
        return insulinDeliveryServiceApi.iddFeature();
    }

    /**
     * Get the pump's IDD status.
     *
     * @return A {@link Single} with {@link IddStatus}
     */
    @Override
    public Single<IddStatus> iddStatus() {
        return insulinDeliveryServiceApi.iddStatus();
    }

    /**
     * Read the pump's IDD status change fields.
     *
     * @return A {@link Single} with {@link IddStatusChange}
     */
    @Override
    public Single<IddStatusChange> iddStatusChange() {
        return insulinDeliveryServiceApi.iddStatusChanged();
    }

    /**
     * Read the current amount of insulin on board (IOB).
     *
     * @return A {@link Single} with {@link InsulinOnBoard}.
     */
    @Override
    public Single<InsulinOnBoard> insulinOnBoard() {
        return insulinDeliveryServiceApi.insulinOnBoard();
    }

    /**
     * is sensor disposable
     *
     * @return A {@link Maybe} with {@link IsDisposable}
     */
    @Override
    public Maybe<IsDisposable> isSensorDisposable() {
        return continuousGlucoseMonitoringServiceApi.isSensorDisposable();
    }

    /**
     * Get the last CGM calibration context
     *
     * @return A {@link Maybe} with {@link CalibrationContext}
     */
    @Override
    public Maybe<CalibrationContext> lastCgmCalibrationContext() {
        return continuousGlucoseMonitoringServiceApi.lastCalibrationContext();
    }

    /**
     * Get the last CGM calibration record
     *
     * @return A {@link Maybe} with {@link CalibrationDataRecord}
     */
    @Override
    public Maybe<CalibrationDataRecord> lastCgmCalibrationRecord() {
        return continuousGlucoseMonitoringServiceApi.lastCalibrationRecord();
    }

    /**
     * Read the latest CGM measurement.
     *
     * @return A {@link Maybe} with {@link CgmMeasurement}
     */
    @Override
    public Maybe<CgmMeasurement> lastCgmMeasurement() {
        return continuousGlucoseMonitoringServiceApi.lastCgmMeasurement();
    }

    /**
     * Request to read last history record
     *
     * @return A {@link Maybe} with {@link IddHistoryData}.
     */
    @Override
    public Maybe<IddHistoryData> lastHistoryRecord() {
        return insulinDeliveryServiceApi.lastHistoryRecord();
    }

    /**
     * Watch for IDD change status operation.
     *
     * @return A {@link Flowable} with {@link IddStatusChange}
     */
    @Override
    public Flowable<IddStatusChange> listenIddStatusChange() {
        return insulinDeliveryServiceApi.observeIddStatusChange();
    }

    /**
     * Observe the current time when it changes on the pump.
     *
     * @return A {@link Flowable} with {@link PumpTime} objects
     */
    @Override
    public Flowable<PumpTime> observeCurrentTime() {
        return currentTimeServiceApi.observeTimeChanges();
    }

    /**
     * Observe the pump's battery level.
     *
     * @return A {@link Flowable} with {@link BatteryLevel}
     */
    @Override
    public Flowable<BatteryLevel> observePumpBatteryLevel() {
        return batteryServiceApi.observeBatteryLevel();
    }

    /**
     * Observe the remaining sensor battery
     *
     * @return A {@link Flowable} with {@link SensorBatteryLevel}
     */
    @Override
    public Flowable<SensorBatteryLevel> observeSensorBatteryLevel() {
        // Each value reported by the insulin delivery service is wrapped as a SensorBatteryLevel
        // with the number passed through unchanged.
        return insulinDeliveryServiceApi.observeSensorBatteryLevel()
                .map(batteryPercentage -> new SensorBatteryLevel(batteryPercentage.getLevel()));
    }

    /**
     * Read the pump's annunciation bit fields
     *
     * @return A {@link Single} with {@link PumpAnnunciation}
     */
    @Override
    public Single<PumpAnnunciation> pumpAnnunciation() {
        return insulinDeliveryServiceApi.pumpAnnunciation();
    }

    /**
     * Read the pump's battery level.
     *
     * @return A {@link Single} with {@link BatteryLevel}
     */
    @Override
    public Single<BatteryLevel> pumpBatteryLevel() {
        return batteryServiceApi.requestBatteryLevel();
    }

    /**
     * Get the remaining sensor battery
     *
     * @return A {@link Maybe} with {@link SensorBatteryLevel}
     */
    @Override
    public Maybe<SensorBatteryLevel> sensorBatteryLevel() {
        // Same conversion as observeSensorBatteryLevel, applied to a single read.
        return insulinDeliveryServiceApi.sensorBatteryLevel()
                .map(batteryPercentage -> new SensorBatteryLevel(batteryPercentage.getLevel()));
    }

    /**
     * Get the sensor calibration status icon
     *
     * @return A {@link Single} with {@link SensorCalibrationStatusIcon}
     */
    @Override
    public Single<SensorCalibrationStatusIcon> sensorCalibrationStatusIcon() {
        return insulinDeliveryServiceApi.sensorCalibrationStatusIcon();
    }

    /**
     * Get the sensor details
     *
     * @return A {@link Maybe} with {@link SensorDetails}
     */
    @Override
    public Maybe<SensorDetails> sensorDetails() {
        return continuousGlucoseMonitoringServiceApi.sensorDetails();
    }

    /**
     * Get the time remaining until the sensor has completed warm-up
     *
     * @return A {@link Single} with {@link SensorWarmUpTimeRemaining}
     */
    @Override
    public Single<SensorWarmUpTimeRemaining> sensorWarmUpTimeRemaining() {
        return insulinDeliveryServiceApi.sensorWarmUpTimeRemaining();
    }

    /**
     * Initializes the insulin delivery, continuous glucose monitoring, battery and current time services.
     *
     * @return A {@link Completable} combining the initialization of these services
     */
    @Override
    public Completable setupDataExchange() {
        // Java evaluates the four initialize() calls as soon as this method runs, in the listed
        // order: insulin delivery, CGM, battery, current time. How their results are then joined
        // is up to Completable.o.
        return Completable.concatArray(
                insulinDeliveryServiceApi.initialize(),
                continuousGlucoseMonitoringServiceApi.initialize(),
                batteryServiceApi.initialize(),
                currentTimeServiceApi.initialize());
    }

    /**
     * Get the pump's current therapy algorithm states.
     *
     * @return A {@link Maybe} with {@link TherapyAlgorithmStates}
     */
    @Override
    public Maybe<TherapyAlgorithmStates> therapyAlgorithmStates() {
        return insulinDeliveryServiceApi.therapyAlgorithmStates();
    }

    /**
     * Request to read time recorded history values
     *
     * @return A {@link Flowable} with {@link IddHistoryData}.
     */
    @Override
    public Flowable<IddHistoryData> timeHistoryRecords() {
        return insulinDeliveryServiceApi.timeHistoryRecords();
    }


    /**
     * Read the time in range data
     *
     * @return A {@link Single} with {@link TimeInRangeData}
     */
    @Override
    public Single<TimeInRangeData> timeInRange() {
        return insulinDeliveryServiceApi.timeInRangeData();
    }

    /**
     * Copies the pump type and IDD flags into the held {@link SolvaVoAndFeatures}
     *
     * @return A {@link Completable} that completes when the values are copied
     */
    @Override
    public Completable updateSolvaVoAndFeatures(SolvaVoAndFeatures solvaVoAndFeatures) {
        // The held SolvaVoAndFeatures is final, so the new values are copied into it instead of
        // replacing it, and any other holder of that same object sees the update. The argument's
        // getters run only when the action runs, not when this method is called.
        return Completable.fromAction(() -> {
            // The IDD flags are set before the pump type. These are two separate setter calls, so
            // a read between them sees the new flags with the old type.
            this.solvaVoAndFeatures.setIddFlags(solvaVoAndFeatures.getIddFlags());
            this.solvaVoAndFeatures.setSolvaVo(solvaVoAndFeatures.getSolvaVo());
        });
    }

}
