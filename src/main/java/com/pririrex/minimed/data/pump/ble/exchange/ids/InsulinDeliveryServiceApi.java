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
import io.reactivex.c0_2;
import io.reactivex.j_2;
import io.reactivex.q_2;

import java.util.Collection;
import java.util.List;

/**
 * Extends Initializable, so every implementation must also meet that contract next to these calls.
 */
public interface InsulinDeliveryServiceApi extends Initializable {

    c0_2<List<HighLowSgSettingsTemplate>> highLowSgSettingsTemplate(IddCommandOperandGetHighLowSgSettings.SgSettingsType sgSettingsType);

    c0_2<TimeInRangeData> timeInRangeData();

    q_2<BatteryLevel> sensorBatteryLevel();

    c0_2<SensorWarmUpTimeRemaining> sensorWarmUpTimeRemaining();

    /**
     * The bolus id is a primitive int, so a null id cannot be passed. Any id lookup must happen
     * before this call.
     */
    q_2<ActiveBolusDeliveryResponseOperand> getBolusById(
        int bolusId,
        BolusValueSelection bolusValueSelection
    );

    c0_2<ActiveBolusIdsResponseOperand> getBolusIds();

    c0_2<DisplayFormat> displayFormat();

    c0_2<SensorCalibrationStatusIcon> sensorCalibrationStatusIcon();

    c0_2<InsulinOnBoard> insulinOnBoard();

    c0_2<ActiveBasalRate> activeBasalRate();

    c0_2<EarlySensorCalibrationTime> earlySensorCalibrationTime();

    c0_2<IddStatus> iddStatus();

    c0_2<IddStatusChange> iddStatusChanged();

    /**
     * Completable carries no value, so callers learn only whether the reset finished or failed. No
     * status is returned; read it back with iddStatusChanged() if it is needed.
     */
    Completable resetIddStatusChange(Collection<IddStatusChangeFlags> flags);

    j_2<IddStatusChange> observeIddStatusChange();

    c0_2<IddFeatures> iddFeature();

    c0_2<PumpAnnunciation> pumpAnnunciation();

    q_2<TherapyAlgorithmStates> therapyAlgorithmStates();

    j_2<BatteryLevel> observeSensorBatteryLevel();

    q_2<IddHistoryData> firstHistoryRecord();

    q_2<IddHistoryData> lastHistoryRecord();

    j_2<IddHistoryData> timeHistoryRecords();

    /**
     * All records between timeStart and timeEnd.
     *
     * @param timeStart starting period
     * @param timeEnd   ending period
     */
    j_2<IddHistoryData> allHistoryRecords(Long timeStart, Long timeEnd);
}
