/*
 * Declares the asynchronous operations for reading insulin delivery data: status, bolus, basal,
 * sensor, display and history records. Each call returns an RxJava type whose shape tells callers
 * what to expect. Single yields exactly one value or an error, Maybe may also finish with no
 * value, Flowable streams many values, and Completable reports only success or failure.
 */
package com.pririrex.minimed.data.pump.ble.exchange.ids;

import com.pririrex.minimed.data.pump.ble.exchange.model.ActiveBasalRate;
import com.pririrex.minimed.data.pump.ble.exchange.model.DisplayFormat;
import com.pririrex.minimed.data.pump.ble.exchange.model.EarlySensorCalibrationTime;
import com.pririrex.minimed.data.pump.ble.exchange.model.HighLowSgSettingsTemplate;
import com.pririrex.minimed.data.pump.ble.exchange.model.InsulinOnBoard;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpAnnunciation;
import com.pririrex.minimed.data.pump.ble.exchange.model.SensorCalibrationStatusIcon;
import com.pririrex.minimed.data.pump.ble.exchange.model.SensorWarmUpTimeRemaining;
import com.pririrex.minimed.data.pump.ble.exchange.model.TherapyAlgorithmStates;
import com.pririrex.minimed.data.pump.ble.exchange.model.TimeInRangeData;
import com.pririrex.minimed.data.pump.ble.exchange.util.Initializable;
import com.pririrex.minimed.data.pump.ble.profile.client.battery.model.BatteryLevel;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.ActiveBolusDeliveryResponseOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.ActiveBolusIdsResponseOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.BolusValueSelection;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddCommandOperandGetHighLowSgSettings;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddFeatures;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddHistoryData;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatus;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusChange;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusChangeFlags;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.Collection;
import java.util.List;

/**
 * Extending Initializable means implementations also carry whatever setup contract that interface
 * declares.
 */
public interface InsulinDeliveryServiceApi extends Initializable {

    /**
     * The settings type argument chooses which group of templates is requested, and the whole list
     * arrives as one emission.
     */
    Single<List<HighLowSgSettingsTemplate>> highLowSgSettingsTemplate(IddCommandOperandGetHighLowSgSettings.SgSettingsType sgSettingsType);

    Single<TimeInRangeData> timeInRangeData();

    /**
     * Maybe rather than Single, so a caller must handle completion with no battery level as well
     * as an error.
     */
    Maybe<BatteryLevel> sensorBatteryLevel();

    Single<SensorWarmUpTimeRemaining> sensorWarmUpTimeRemaining();

    /**
     * The lookup may finish empty instead of emitting an operand, so callers need an empty branch.
     */
    Maybe<ActiveBolusDeliveryResponseOperand> getBolusById(
        int bolusId,
        BolusValueSelection bolusValueSelection
    );

    Single<ActiveBolusIdsResponseOperand> getBolusIds();

    Single<DisplayFormat> displayFormat();

    Single<SensorCalibrationStatusIcon> sensorCalibrationStatusIcon();

    Single<InsulinOnBoard> insulinOnBoard();

    Single<ActiveBasalRate> activeBasalRate();

    Single<EarlySensorCalibrationTime> earlySensorCalibrationTime();

    Single<IddStatus> iddStatus();

    /**
     * Gives one status-change snapshot, while observeIddStatusChange below keeps emitting changes
     * over time.
     */
    Single<IddStatusChange> iddStatusChanged();

    /**
     * Completes without a value once the given flags are reset; success or failure is the only
     * signal.
     */
    Completable resetIddStatusChange(Collection<IddStatusChangeFlags> flags);

    Flowable<IddStatusChange> observeIddStatusChange();

    Single<IddFeatures> iddFeature();

    Single<PumpAnnunciation> pumpAnnunciation();

    Maybe<TherapyAlgorithmStates> therapyAlgorithmStates();

    /**
     * Streaming counterpart to the one-shot sensorBatteryLevel read above.
     */
    Flowable<BatteryLevel> observeSensorBatteryLevel();

    /**
     * Maybe, so this and lastHistoryRecord can complete without emitting a record.
     */
    Maybe<IddHistoryData> firstHistoryRecord();

    Maybe<IddHistoryData> lastHistoryRecord();

    Flowable<IddHistoryData> timeHistoryRecords();

    /**
     * All records between timeStart and timeEnd.
     *
     * @param timeStart starting period
     * @param timeEnd   ending period
     */
    Flowable<IddHistoryData> allHistoryRecords(Long timeStart, Long timeEnd);
}
