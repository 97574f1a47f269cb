/*
 * Wraps a pump's insulin delivery service as reactive calls. Each public method reads a
 * characteristic directly, sends a request through one of three control points (status reader,
 * record access or command), or observes notifications, and then maps the raw response operand
 * into a model object. initialize() runs these steps one after another: it subscribes the three
 * control points, then writes the client configurations for status-changed indications and sensor
 * battery notifications. Several methods turn one specific protocol error code into an empty
 * result instead of an error, while every other failure still propagates to the caller.
 */
package com.pririrex.minimed.data.pump.ble.exchange.ids;

import android.bluetooth.BluetoothGatt;

import com.pririrex.minimed.connect.ble.api.gatt.GattErrorException;
import com.pririrex.minimed.data.pump.ble.exchange.model.ActiveBasalRate;
import com.pririrex.minimed.data.pump.ble.exchange.model.DisplayFormat;
import com.pririrex.minimed.data.pump.ble.exchange.model.EarlySensorCalibrationTime;
import com.pririrex.minimed.data.pump.ble.exchange.model.HighLowSgSettingsTemplate;
import com.pririrex.minimed.data.pump.ble.exchange.model.InsulinOnBoard;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpAnnunciation;
import com.pririrex.minimed.data.pump.ble.exchange.model.SensorCalibrationStatusIcon;
import com.pririrex.minimed.data.pump.ble.exchange.model.SensorWarmUpTimeRemaining;
import com.pririrex.minimed.data.pump.ble.exchange.model.TempBasalRateConfig;
import com.pririrex.minimed.data.pump.ble.exchange.model.TherapyAlgorithmStates;
import com.pririrex.minimed.data.pump.ble.exchange.model.TimeInRangeData;
import com.pririrex.minimed.data.pump.ble.exchange.util.NumberUtils;
import com.pririrex.minimed.data.pump.ble.profile.client.battery.model.BatteryLevel;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.GstBatteryLevelChar;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.IddAnnunciationStatusChar;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.IddFeaturesChar;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.IddStatusChangedChar;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.IddStatusChar;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.ActiveBasalRateResponseOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.ActiveBolusDeliveryResponseOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.ActiveBolusDeliveryTransferOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.ActiveBolusIdsResponseOperand;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.BasalDeliveryContext;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.BolusValueSelection;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddCommand;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddCommandOperandGetHighLowSgSettings;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddFeatures;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddHistoryData;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddRacpFilterType;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddRacpRequest;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddRacpResponseCode;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatus;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusChange;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusChangeFlags;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusReaderCommand;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusReaderResponse;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusReaderResponseCode;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.TbrType;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.TherapyAlgorithmStatesOperand;

import gatt.CccdConfig;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InsulinDeliveryServiceApiImpl implements InsulinDeliveryServiceApi {

    /**
     * The logger takes a fixed string as its name, not this class, so its debug output appears
     * under that tag.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger("IdsManagerImpl");
    /**
     * Every status reader and command builder in this class receives this constant. It is never
     * incremented, so each request carries the value 0.
     */
    private static final int E2E_COUNTER = 0;

    private final IddFeaturesChar iddFeaturesChar;
    private final IddStatusChar iddStatusChar;
    private final IddAnnunciationStatusChar iddAnnunciationStatusChar;
    private final IddStatusChangedChar iddStatusChangedChar;
    private final GstBatteryLevelChar gstBatteryLevelChar;
    /**
     * The status reader control point answers one request with one response. It serves every
     * status reader command below and is subscribed first in initialize().
     */
    private final IddStatusReaderControlPoint iddStatusReaderControlPoint;
    /**
     * The record access control point serves the history record queries. Those queries report an
     * empty store as NO_RECORDS_FOUND, which the helper further down converts into an empty
     * result.
     */
    private final IddRecordAccessControlPoint recordAccessControlPoint;
    /**
     * The command control point can answer one request with several records, as
     * highLowSgSettingsTemplate() relies on.
     */
    private final IddCommandControlPoint commandControlPoint;

    /**
     * The package-private constructor only stores the collaborators and does not check them for
     * null.
     */
    InsulinDeliveryServiceApiImpl(IddFeaturesChar iddFeaturesChar,
                                  IddStatusChar iddStatusChar,
                                  IddAnnunciationStatusChar iddAnnunciationStatusChar,
                                  IddStatusChangedChar iddStatusChangedChar,
                                  GstBatteryLevelChar gstBatteryLevelChar,
                                  IddStatusReaderControlPoint iddStatusReaderControlPoint,
                                  IddRecordAccessControlPoint recordAccessControlPoint,
                                  IddCommandControlPoint commandControlPoint) {
        this.iddFeaturesChar = iddFeaturesChar;
        this.iddStatusChar = iddStatusChar;
        this.iddAnnunciationStatusChar = iddAnnunciationStatusChar;
        this.iddStatusChangedChar = iddStatusChangedChar;
        this.gstBatteryLevelChar = gstBatteryLevelChar;
        this.iddStatusReaderControlPoint = iddStatusReaderControlPoint;
        this.recordAccessControlPoint = recordAccessControlPoint;
        this.commandControlPoint = commandControlPoint;
    }

    @Override
    public Single<ActiveBasalRate> activeBasalRate() {
        IddStatusReaderCommand command = IddStatusReaderCommand.buildGetActiveBassalRateCommand(E2E_COUNTER);
        // The response goes through two steps: first the basal rate operand is pulled out, then
        // extractActiveBasalRate fills in defaults for missing fields.
        return iddStatusReaderControlPoint.execute(command, false)
                .map(IddStatusReaderResponse::getActiveBasalRateOperand)
                .map(InsulinDeliveryServiceApiImpl::extractActiveBasalRate);
    }

    @Override
    public Flowable<IddHistoryData> allHistoryRecords(Long fromSequenceNumber, Long maxRecords) {
        // The request asks for records filtered by sequence number and passes fromSequenceNumber
        // and maxRecords to the request builder as given, nulls included. Records already emitted
        // reach the subscriber before any error arrives. A NO_RECORDS_FOUND error then ends the
        // stream normally, while any other error is passed on.
        return recordAccessControlPoint
                .requestRecords(IddRacpRequest.buildReportRecordsRequests(IddRacpFilterType.SEQUENCE_NUMBER,
                        fromSequenceNumber, maxRecords), false)
                .onErrorResumeNext(ex ->
                        isNoRecordsFoundError(ex) ? Flowable.empty() : Flowable.error(ex));
    }

    @Override
    public Single<DisplayFormat> displayFormat() {
        IddStatusReaderCommand command = IddStatusReaderCommand.buildGetDisplayFormatCommand(E2E_COUNTER);

        return iddStatusReaderControlPoint.execute(command, false)
                .map(IddStatusReaderResponse::getDisplayFormatResponseOperand)
                .map(operand -> new DisplayFormat(operand.getFlags(), operand.getActiveInsulinResolution(), operand.getLanguage()));
    }

    @Override
    public Single<EarlySensorCalibrationTime> earlySensorCalibrationTime() {
        IddStatusReaderCommand command =
                IddStatusReaderCommand.buildGetEarlySensorCalibrationTimeResponseCommand(E2E_COUNTER);

        return iddStatusReaderControlPoint.execute(command, false)
                .map(IddStatusReaderResponse::getEarlySensorCalibrationTimeResponseOperand)
                .map(operand -> new EarlySensorCalibrationTime(operand.getHours(), operand.getMinutes()));
    }

    @Override
    public Maybe<IddHistoryData> firstHistoryRecord() {
        // The Single is converted to a Maybe so that an empty record store can complete without a
        // value instead of failing.
        return recordAccessControlPoint.requestRecord(IddRacpRequest.buildReportFirstRecordRequest(), false)
                .toMaybe()
                .onErrorResumeNext(ex -> isNoRecordsFoundError(ex) ? Maybe.empty() : Maybe.error(ex));
    }

    @Override
    public Maybe<ActiveBolusDeliveryResponseOperand> getBolusById(int bolusId, BolusValueSelection bolusValueSelection) {
        IddStatusReaderCommand command = IddStatusReaderCommand.buildGetActiveBolusDeliveryCommand(E2E_COUNTER);
        // The bolus id and value selection must be set on the command before execute() receives
        // it, because the builder only takes the counter.
        command.setActiveBolusDeliveryTransferOperand(new ActiveBolusDeliveryTransferOperand(bolusId));
        command.setBolusValueSelection(bolusValueSelection);
        return iddStatusReaderControlPoint.execute(command, false)
                .map(IddStatusReaderResponse::getActiveBolusDeliveryResponseOperand)
                .toMaybe()
                .onErrorComplete(ex -> ex instanceof IdsStatusReaderError &&
                        ((IdsStatusReaderError) ex).getErrorCode() == IddStatusReaderResponseCode.PROCEDURE_NOT_APPLICABLE);
    }

    @Override
    public Single<ActiveBolusIdsResponseOperand> getBolusIds() {
        IddStatusReaderCommand command = IddStatusReaderCommand.buildGetActiveBolusIdsCommand(E2E_COUNTER);
        return iddStatusReaderControlPoint.execute(command, false)
                .map(IddStatusReaderResponse::getActiveBolusIdsResponseOperand);
    }

    @Override
    public Single<List<HighLowSgSettingsTemplate>> highLowSgSettingsTemplate(IddCommandOperandGetHighLowSgSettings.SgSettingsType sgSettingsType) {
        IddCommand command = IddCommand.buildIddCommandGetHighLowSgSettings(sgSettingsType, E2E_COUNTER);

        // The command control point emits a stream of responses. Each one is unpacked into the
        // high/low SG settings operand and copied field by field into a template; the three
        // duration/limit pairs stay in their order. toList() emits only once the stream completes,
        // and an empty stream yields an empty list.
        return commandControlPoint.requestRecords(command, false)
                .map(data -> data.getIddCommandOperand().getGetHighLowSgSettingsOperandResponse())
                .map(o -> new HighLowSgSettingsTemplate(o.getFlags(), o.getSgSettingsType(), o.getFirstTimeBlockNumberIndex(),
                        o.getFirstDuration(), o.getFirstSgLimit(), o.getSecondDuration(),
                        o.getSecondSgLimit(), o.getThirdDuration(), o.getThirdSgLimit()))
                .toList();
    }

    @Override
    public Single<IddFeatures> iddFeature() {
        // This is a plain characteristic read with no mapping or error handling.
        return iddFeaturesChar.rxRead();
    }

    @Override
    public Single<IddStatus> iddStatus() {
        return iddStatusChar.rxRead();
    }

    @Override
    public Single<IddStatusChange> iddStatusChanged() {
        return iddStatusChangedChar.rxRead();
    }

    @Override
    public Completable initialize() {
        // concatArray starts each Completable only after the previous one completes, so the
        // control points are subscribed before the characteristic configurations are written. The
        // first error stops the chain, and the remaining steps never run.
        return Completable.concatArray(
                iddStatusReaderControlPoint.subscribe(),
                recordAccessControlPoint.subscribe(),
                commandControlPoint.subscribe(),
                subscribeForIddStatusChangedIndications(),
                subscribeForSensorBattery()
        );
    }

    @Override
    public Single<InsulinOnBoard> insulinOnBoard() {
        IddStatusReaderCommand command = IddStatusReaderCommand.buildGetInsulinOnBoardCommand(E2E_COUNTER);

        // Each of the four raw fields goes through NumberUtils.valueOf before the InsulinOnBoard
        // model is built.
        return iddStatusReaderControlPoint.execute(command, false)
                .map(IddStatusReaderResponse::getInsulinOnBoardOperand)
                .map(operand -> new InsulinOnBoard(NumberUtils.valueOf(operand.getInsulinOnBoard()), NumberUtils.valueOf(operand.getRemainingDuration()),
                        NumberUtils.valueOf(operand.getIobPartialStatusDuration()), NumberUtils.valueOf(operand.getIobPartialStatusRemaining())));
    }

    @Override
    public Maybe<IddHistoryData> lastHistoryRecord() {
        // This mirrors firstHistoryRecord(), with a last-record request, and applies the same
        // NO_RECORDS_FOUND-to-empty rule.
        return recordAccessControlPoint.requestRecord(IddRacpRequest.buildReportLastRecordRequest(), false)
                .toMaybe()
                .onErrorResumeNext(ex -> isNoRecordsFoundError(ex) ? Maybe.empty() : Maybe.error(ex));
    }

    @Override
    public Flowable<IddStatusChange> observeIddStatusChange() {
        // Notifications are switched on when a subscriber arrives and switched off when it
        // cancels, with errors from the switch-off ignored. doOnCancel runs only on cancellation,
        // not when the stream ends by completion or error.
        return iddStatusChangedChar.rxObserve()
                .doOnSubscribe(subscription -> iddStatusChangedChar.enableNotifications(true))
                .doOnCancel(() -> iddStatusChangedChar.enableNotificationsIgnoreErrors(false));
    }

    @Override
    public Flowable<BatteryLevel> observeSensorBatteryLevel() {
        // The sensor battery stream uses the same enable-on-subscribe and disable-on-cancel
        // pattern as observeIddStatusChange().
        return gstBatteryLevelChar.rxObserve()
                .doOnSubscribe(subscription -> gstBatteryLevelChar.enableNotifications(true))
                .doOnCancel(() -> gstBatteryLevelChar.enableNotificationsIgnoreErrors(false));
    }

    @Override
    public Single<PumpAnnunciation> pumpAnnunciation() {
        return iddAnnunciationStatusChar.rxRead();
    }

    @Override
    public Completable resetIddStatusChange(Collection<IddStatusChangeFlags> reasons) {
        // An empty collection completes at once without contacting the pump. The check is also
        // required because EnumSet.copyOf throws on an empty collection that is not itself an
        // EnumSet.
        if (reasons.isEmpty()) {
            return Completable.complete();
        }
        Set<IddStatusChangeFlags> flags = EnumSet.copyOf(reasons);
        // EXTENDED_STATUS is always added to the requested flags. For example, one requested flag
        // produces a reset command carrying two flags, and a collection that already holds
        // EXTENDED_STATUS is unchanged because it is a set.
        flags.add(IddStatusChangeFlags.EXTENDED_STATUS);

        IddStatusReaderCommand command = IddStatusReaderCommand.buildResetStatusChangedCharCommand(flags, E2E_COUNTER);
        // The response code is read but then discarded by ignoreElement(), so callers see only
        // completion or the execute error.
        return iddStatusReaderControlPoint.execute(command, false)
                .map(IddStatusReaderResponse::getResponseCode)
                .ignoreElement();
    }

    @Override
    public Maybe<BatteryLevel> sensorBatteryLevel() {
        return gstBatteryLevelChar.rxRead()
                .toMaybe()
                .onErrorResumeNext(ex -> {
                    // Only a GattErrorException whose status equals Android's
                    // GATT_READ_NOT_PERMITTED is swallowed. Any other exception or status is
                    // re-emitted as an error.
                    if (ex instanceof GattErrorException && (((GattErrorException) ex).getErrorStatus() == BluetoothGatt.GATT_READ_NOT_PERMITTED)) {
                        // a read that is not permitted yields no battery level
                        return Maybe.empty();
                    }
                    return Maybe.error(ex);
                });
    }

    @Override
    public Single<SensorCalibrationStatusIcon> sensorCalibrationStatusIcon() {
        IddStatusReaderCommand command = IddStatusReaderCommand.buildGetSensorCalibrationIconCommand(E2E_COUNTER);

        // The status icon value is passed through unchanged into the model.
        return iddStatusReaderControlPoint.execute(command, false)
                .map(IddStatusReaderResponse::getSensorCalibrationStatusIconResponseOperand)
                .map(operand -> new SensorCalibrationStatusIcon(operand.getStatusIconValue()));
    }

    @Override
    public Single<SensorWarmUpTimeRemaining> sensorWarmUpTimeRemaining() {
        IddStatusReaderCommand command = IddStatusReaderCommand.buildGetSensorWarmUpTimeRemainingCommand(E2E_COUNTER);

        // The remaining warm-up time is copied as given; no unit conversion happens here.
        return iddStatusReaderControlPoint.execute(command, false)
                .map(IddStatusReaderResponse::getSensorWarmUpTimeRemainingResponseOperand)
                .map(operand -> new SensorWarmUpTimeRemaining(operand.getTime()));
    }

    @Override
    public Maybe<TherapyAlgorithmStates> therapyAlgorithmStates() {
        IddStatusReaderCommand command = IddStatusReaderCommand.buildGetThrerapyAlgorithmStatesCommand(E2E_COUNTER);

        // The error handler sits before the map steps, so an OP_CODE_NOT_SUPPORTED response
        // completes empty and skips both mapping and logging. The TEMP_TARGET flag becomes a
        // boolean, and the three durations are copied as given. doOnSuccess logs only when a value
        // is actually produced.
        return iddStatusReaderControlPoint.execute(command, false).toMaybe()
                .onErrorResumeNext(ex -> isTherapyAlgorithmStateNotAvailableError(ex) ? Maybe.empty() : Maybe.error(ex))
                .map(IddStatusReaderResponse::getTherapyAlgorithmStatesOperand)
                .map(o -> new TherapyAlgorithmStates(o.getShieldState(), o.getReadinessState(),
                        o.getPlgmState(), o.getLgsState(), o.getFlags().contains(TherapyAlgorithmStatesOperand.Flag.TEMP_TARGET),
                        o.getTempTargetDuration(), o.getWaitToCalibrateDuration(), o.getSafeBasalDuration()))
                .doOnSuccess(s -> LOGGER.debug("Received therapyAlgorithmStates: {}", s));
    }

    @Override
    public Flowable<IddHistoryData> timeHistoryRecords() {
        // This request uses a different filter type and passes no start or limit, leaving both
        // bounds null. Like allHistoryRecords(), it treats NO_RECORDS_FOUND as an empty stream.
        return recordAccessControlPoint
                .requestRecords(IddRacpRequest.buildReportRecordsRequests(IddRacpFilterType.SEQUENCE_NUMBER_REF_TIME_EVENTS, null, null), false)
                .onErrorResumeNext(ex ->
                        isNoRecordsFoundError(ex) ? Flowable.empty() : Flowable.error(ex));
    }

    @Override
    public Single<TimeInRangeData> timeInRangeData() {
        IddStatusReaderCommand command = IddStatusReaderCommand.buildGetTIRDataCommand(E2E_COUNTER);

        // All six time-in-range fields, including the support flag, are copied straight from the
        // operand.
        return iddStatusReaderControlPoint.execute(command, false)
                .map(IddStatusReaderResponse::getTimeInRangeDataResponseOperand)
                .map(operand -> new TimeInRangeData(operand.getNotEnoughDataFlag(), operand.getAbove(), operand.getBelow(),
                        operand.getInRange(), operand.getSmartGuard(), operand.isTIRSupported()));
    }

    /**
     * This maps a basal rate operand to the model while substituting defaults for missing fields.
     * A null TBR type becomes TbrType.UNDETERMINED, and a null delivery context becomes
     * BasalDeliveryContext.UNDETERMINED. The three TBR numbers pass through NumberUtils.valueOf,
     * while the profile template, config and template number are copied unchanged.
     */
    private static ActiveBasalRate extractActiveBasalRate(ActiveBasalRateResponseOperand operand) {
        TempBasalRateConfig tempBasalRateConfig = new TempBasalRateConfig(
                operand.getTbrType() == null ? TbrType.UNDETERMINED : operand.getTbrType(),
                operand.getTbrTemplateNumber(),
                NumberUtils.valueOf(operand.getTbrDurationProgrammed()),
                NumberUtils.valueOf(operand.getTbrDurationRemaining()),
                NumberUtils.valueOf(operand.getTbrAdjustment()));

        BasalDeliveryContext deliveryContext = operand.getBasalDeliveryContext() == null ?
                BasalDeliveryContext.UNDETERMINED : operand.getBasalDeliveryContext();

        return new ActiveBasalRate(operand.getProfileTemplate(), operand.getConfig(), tempBasalRateConfig, deliveryContext);
    }

    /**
     * This returns true only for a status reader error coded OP_CODE_NOT_SUPPORTED;
     * therapyAlgorithmStates() uses it to decide when to return empty.
     */
    private static boolean isTherapyAlgorithmStateNotAvailableError(Throwable ex) {
        return ex instanceof IdsStatusReaderError &&
                ((IdsStatusReaderError) ex).getErrorCode() == IddStatusReaderResponseCode.OP_CODE_NOT_SUPPORTED;
    }

    /**
     * This returns true only for a record access error coded NO_RECORDS_FOUND, and each history
     * query uses it to decide when to return empty.
     */
    private static boolean isNoRecordsFoundError(Throwable ex) {
        return ex instanceof IdsRecordAccessError
                && ((IdsRecordAccessError)ex).getErrorCode() == IddRacpResponseCode.NO_RECORDS_FOUND;
    }

    /**
     * This writes the characteristic's client configuration to enable indications, not
     * notifications, and is called only from initialize().
     */
    private Completable subscribeForIddStatusChangedIndications() {
        return iddStatusChangedChar.rxWriteConfiguration(CccdConfig.indications());
    }

    /**
     * This enables notifications for the sensor battery level and, like the previous method, runs
     * only as the last step of initialize().
     */
    private Completable subscribeForSensorBattery() {
        return gstBatteryLevelChar.rxWriteConfiguration(CccdConfig.notifications());
    }
}
