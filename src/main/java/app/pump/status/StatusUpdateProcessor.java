/*
 * Reacts to each set of IDD status-change flags reported by the pump by reading the matching pump
 * values and storing them in the typed repository. apply flat-maps each flag set into
 * buildUpdateFlow, which queues a request to clear the flags on the pump when the set is not
 * empty, then one Completable per affected value, and finally emits the unchanged flag set once
 * all of them have run in order. Most values pass through fetchAndSave or fetchWithFallback, which
 * stamp TimestampedDataValue results with the clock's elapsed time before saving. CGM values are
 * gathered by buildFetchCompletable and saved only after every fetch in the batch succeeds. The
 * IDD status path compares the new sensor connectivity with the stored status: it clears CGM
 * values when the sensor is disconnected and fetches all CGM values when it reconnects.
 */
package app.pump.status;

import static com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddFlag.EXTENDED_TIME_OF_SENSOR_EXPIRATION_SUPPORTED;
import static com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddFlag.SENSOR_CALIBRATION_STATUS_ICON_SUPPORTED;
import static com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddFlag.SENSOR_WARM_UP_TIME_REMAINING_SUPPORTED;
import static com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddFlag.TWO_CALIBRATIONS_ONE_DAY_SUPPORTED;
import static com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusChangeFlags.ACTIVE_BASAL_RATE_STATUS;
import static com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusChangeFlags.ACTIVE_BOLUS_STATUS;
import static com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusChangeFlags.ANNUNCIATION_STATUS;
import static com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusChangeFlags.CGM_CALIBRATION;
import static com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusChangeFlags.CGM_CALIBRATION_CONTEXT_CHANGED;
import static com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusChangeFlags.CGM_TIME_CALIBRATION_RECOMMENDED_CHANGED;
import static com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusChangeFlags.DISPLAY_FORMAT_CHANGED;
import static com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusChangeFlags.EARLY_SENSOR_CALIBRATION_TIME_CHANGED;
import static com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusChangeFlags.HIGH_LOW_SG_SETTINGS_CHANGED;
import static com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusChangeFlags.HISTORY_EVENT_RECORDED;
import static com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusChangeFlags.INSULIN_ON_BOARD;
import static com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusChangeFlags.NEW_CGM_MEASUREMENT;
import static com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusChangeFlags.OPERATIONAL_STATE;
import static com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusChangeFlags.RESERVOIR_STATUS;
import static com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusChangeFlags.SENSOR_CALIBRATION_STATUS_ICON_CHANGED;
import static com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusChangeFlags.SENSOR_CHANGED;
import static com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusChangeFlags.SENSOR_CONNECTIVITY_STATE;
import static com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusChangeFlags.SENSOR_EOL;
import static com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusChangeFlags.SENSOR_STATUS_MESSAGE;
import static com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusChangeFlags.SENSOR_WARM_UP_TIME_REMAINING_CHANGED;
import static com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusChangeFlags.THERAPY_ALGORITHM_STATE;
import static com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusChangeFlags.THERAPY_CONTROL_STATE;
import static com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusChangeFlags.TIME_IN_RANGE_STATUS;
import static com.pririrex.minimed.data.pump.ble.profile.client.ids.model.SensorConnectivityState.SENSOR_ON;
import static com.pririrex.minimed.data.pump.ble.profile.client.ids.model.SensorConnectivityState.SENSOR_PAIRED;

import com.pririrex.minimed.bl.dataprovider.PumpDataSource;
import com.pririrex.minimed.bl.dataprovider.model.LastSgValueTakenTime;
import com.pririrex.minimed.bl.dataprovider.model.TimeInRange;
import com.pririrex.minimed.bl.pump.SolvaVo;
import com.pririrex.minimed.data.pump.PumpTherapyDataApi;
import com.pririrex.minimed.data.pump.ble.exchange.model.ActiveBasalRate;
import com.pririrex.minimed.data.pump.ble.exchange.model.DisplayFormat;
import com.pririrex.minimed.data.pump.ble.exchange.model.EarlySensorCalibrationTime;
import com.pririrex.minimed.data.pump.ble.exchange.model.HighLowSgLimits;
import com.pririrex.minimed.data.pump.ble.exchange.model.InsulinOnBoard;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpAnnunciation;
import com.pririrex.minimed.data.pump.ble.exchange.model.SensorCalibrationStatusIcon;
import com.pririrex.minimed.data.pump.ble.exchange.model.SensorWarmUpTimeRemaining;
import com.pririrex.minimed.data.pump.ble.exchange.model.TherapyAlgorithmStates;
import com.pririrex.minimed.data.pump.ble.exchange.model.TimeInRangeData;
import com.pririrex.minimed.data.pump.ble.exchange.model.TimestampedDataValue;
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
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatus;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatusChangeFlags;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IncomeBolusData;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.SensorConnectivityState;
import com.pririrex.minimed.data.repository.TypedRepository;

import app.factory.Pair2;

import app.format.PumpTimeStatusUpdater;

import app.format.StatusUpdater;

import app.platform.Clock;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import pump.ids.api.IdsHistoryStreams;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Used as a compose step on a Single of flag sets. Downstream receives the flags only after every
 * queued update has completed; if any update fails, downstream receives that error instead.
 */
public class StatusUpdateProcessor implements SingleTransformer<Set<IddStatusChangeFlags>, Set<IddStatusChangeFlags>> {

    private static final Logger log = LoggerFactory.getLogger("StatusUpdateProcessor");

    /**
     * Source of every pump read and of the request that clears the status-change flags on the
     * pump.
     */
    private final PumpTherapyDataApi pumpData;
    /**
     * Read for IddFeatures and for the previously stored IddStatus, and written by every save in
     * this class.
     */
    private final TypedRepository repository;
    private final IdsHistoryStreams historySource;
    /**
     * Supplies the elapsed-realtime value stamped onto TimestampedDataValue results.
     */
    private final Clock clock;
    /**
     * Supplies the SolvaVo, read once per flag set, and receives refresh requests.
     */
    private final PumpDataSource dataProvider;
    /**
     * Told when the flags were handled and when a history event was flagged. Both calls happen
     * while the chain is being built, before any fetch runs.
     */
    private final StatusUpdater statusUpdater;

    /**
     * Package-private, so instances are created from within app.pump.status.
     */
    StatusUpdateProcessor(PumpTherapyDataApi pumpData, TypedRepository repository, IdsHistoryStreams historySource,
            Clock clock, PumpDataSource dataProvider, StatusUpdater statusUpdater) {
        this.pumpData = pumpData;
        this.repository = repository;
        this.historySource = historySource;
        this.clock = clock;
        this.dataProvider = dataProvider;
        this.statusUpdater = statusUpdater;
    }

    @Override
    public SingleSource<Set<IddStatusChangeFlags>> apply(Single<Set<IddStatusChangeFlags>> stateStream) {
        // Each emitted flag set is turned into an update chain. The result is the same set,
        // delayed until that chain completes.
        return stateStream.flatMap(this::processFlags);
    }

    /**
     * The SolvaVo is read at this moment, so every step of this chain uses the same value.
     * buildUpdateFlow runs eagerly here: its refresh request, status-updater calls and IddFeatures
     * lookups happen before the returned Completable is subscribed.
     */
    private SingleSource<Set<IddStatusChangeFlags>> processFlags(Set flags) throws Exception {
        return buildUpdateFlow(flags, dataProvider.getSolvaVo())
                .andThen(Single.just(flags));
    }

    private io.reactivex.Completable buildUpdateFlow(Set<IddStatusChangeFlags> flags, SolvaVo solvaVo) {
        List<io.reactivex.Completable> updateFlows = new ArrayList<>();

        // Clearing is placed first, and Completable.concat runs entries strictly in list order, so
        // the pump flags are cleared before any value is re-read. If clearing fails, the error
        // ends the chain and no later flow is subscribed.
        if (!flags.isEmpty()) {
            updateFlows.add(clearStatusFlags(flags));
        }

        // The refresh request is made synchronously while building, not as a queued step, so it
        // fires before any read below has run. Flags outside this list cause no refresh; for
        // example, a set holding only NEW_CGM_MEASUREMENT or TIME_IN_RANGE_STATUS does not call
        // requestRefresh.
        if (containsAny(flags,
                THERAPY_CONTROL_STATE,
                OPERATIONAL_STATE,
                RESERVOIR_STATUS,
                ACTIVE_BASAL_RATE_STATUS,
                ACTIVE_BOLUS_STATUS,
                HISTORY_EVENT_RECORDED,
                THERAPY_ALGORITHM_STATE,
                INSULIN_ON_BOARD,
                CGM_CALIBRATION,
                SENSOR_EOL,
                DISPLAY_FORMAT_CHANGED,
                HIGH_LOW_SG_SETTINGS_CHANGED,
                SENSOR_CHANGED,
                CGM_CALIBRATION_CONTEXT_CHANGED,
                CGM_TIME_CALIBRATION_RECOMMENDED_CHANGED,
                SENSOR_WARM_UP_TIME_REMAINING_CHANGED,
                SENSOR_CALIBRATION_STATUS_ICON_CHANGED,
                EARLY_SENSOR_CALIBRATION_TIME_CHANGED)) {
            dataProvider.requestRefresh();
        }

        // IddStatus is re-read when any of these change. That path may also reset or refetch every
        // CGM value, through resolveStatus and resolveStatusPair.
        if (containsAny(flags, THERAPY_CONTROL_STATE,
                OPERATIONAL_STATE,
                RESERVOIR_STATUS,
                SENSOR_STATUS_MESSAGE,
                SENSOR_CONNECTIVITY_STATE,
                SENSOR_CALIBRATION_STATUS_ICON_CHANGED,
                EARLY_SENSOR_CALIBRATION_TIME_CHANGED)) {
            updateFlows.add(iddStatusFlow(solvaVo));
        }
        if (flags.contains(ANNUNCIATION_STATUS)) {
            updateFlows.add(annunciationFlow());
        }
        if (flags.contains(ACTIVE_BASAL_RATE_STATUS)) {
            updateFlows.add(activeBasalRateFlow());
        }
        if (flags.contains(THERAPY_ALGORITHM_STATE)) {
            updateFlows.add(algorithmStatesFlow());
        }
        if (flags.contains(INSULIN_ON_BOARD)) {
            updateFlows.add(insulinOnBoardFlow());
        }
        if (flags.contains(DISPLAY_FORMAT_CHANGED)) {
            updateFlows.add(displayFormatFlow());
        }
        // The features lookup is subscribed and disposed at once. The warm-up flow is therefore
        // queued only if the stored IddFeatures is delivered synchronously during subscribe and
        // carries the support flag. If the repository holds no features, or delivers them later,
        // nothing is added.
        if (flags.contains(SENSOR_WARM_UP_TIME_REMAINING_CHANGED)) {
            repository.get(IddFeatures.class)
                    .subscribe(features -> addWarmUpRemainingIfSupported(updateFlows, features))
                    .dispose();
        }
        // Same immediate subscribe-and-dispose lookup, gated on
        // SENSOR_CALIBRATION_STATUS_ICON_SUPPORTED.
        if (flags.contains(SENSOR_CALIBRATION_STATUS_ICON_CHANGED)) {
            repository.get(IddFeatures.class)
                    .subscribe(features -> addCalibrationIconIfSupported(updateFlows, features))
                    .dispose();
        }
        // Same immediate lookup, gated on TWO_CALIBRATIONS_ONE_DAY_SUPPORTED before the early
        // calibration time is read.
        if (flags.contains(EARLY_SENSOR_CALIBRATION_TIME_CHANGED)) {
            repository.get(IddFeatures.class)
                    .subscribe(features -> addTwoCalibrationsIfSupported(updateFlows, features))
                    .dispose();
        }
        if (flags.contains(ACTIVE_BOLUS_STATUS)) {
            updateFlows.add(activeBolusesFlow());
        }
        if (flags.contains(HIGH_LOW_SG_SETTINGS_CHANGED)) {
            updateFlows.add(highLowSettingsFlow());
        }

        // Always queued, even when no CGM flag is set; its queue is then empty and it completes
        // without storing anything. Example: flags {SENSOR_EOL} set only fetchSensorExpiration, so
        // it reads session start time plus either expiry or run time.
        updateFlows.add(
                buildFetchCompletable(
                        solvaVo,
                        flags.contains(SENSOR_CHANGED),
                        flags.contains(NEW_CGM_MEASUREMENT),
                        flags.contains(SENSOR_EOL),
                        flags.contains(CGM_CALIBRATION),
                        flags.contains(CGM_CALIBRATION_CONTEXT_CHANGED),
                        flags.contains(CGM_TIME_CALIBRATION_RECOMMENDED_CHANGED)
                ));

        // The history update is reported to the status updater while building, ahead of the
        // history stream itself, which runs near the end of the chain.
        if (flags.contains(HISTORY_EVENT_RECORDED)) {
            statusUpdater.update(PumpTimeStatusUpdater.UpdateType.HISTORY_EVENT_IDD_STATUS_CHANGED);
            updateFlows.add(buildHistoryEventFlow());
        }
        // For a SolvaVo that the TimeInRange check rejects, TIME_IN_RANGE_STATUS is still cleared
        // on the pump, but no value is read.
        if (TimeInRange.Companion.isApplicableForSolvaVo(solvaVo)) {
            if (flags.contains(TIME_IN_RANGE_STATUS)) {
                updateFlows.add(timeInRangeFlow());
            }
        }

        // Reported during assembly, before the chain runs, so the updater is told even if a later
        // fetch fails.
        statusUpdater.update(PumpTimeStatusUpdater.UpdateType.IDD_STATUS_FLAGS_UPDATED);
        // concat subscribes each Completable only after the previous one completes, so the list
        // order above is the execution order.
        return io.reactivex.Completable.concat(updateFlows);
    }

    @SafeVarargs
    private static <T> boolean containsAny(Collection<T> collection, T... values) {
        for (T value : values) {
            if (collection.contains(value)) {
                return true;
            }
        }
        return false;
    }

    private io.reactivex.Completable clearStatusFlags(Set<IddStatusChangeFlags> rawFlags) {
        // The error is only logged here and still propagates, ending the concatenated chain.
        return pumpData.clearIddStatusChange(rawFlags)
                .doOnError(error -> onClearFlagsError(rawFlags, error))
                .doOnComplete(() -> onClearFlagsDone(rawFlags));
    }

    private static void onClearFlagsError(Set rawFlags, Throwable trw) throws Exception {
        // SLF4J fills the two placeholders with the flags and the message, and prints the trailing
        // throwable as a stack trace.
        log.warn("Failed to clean IDD Status Changed flags {} with error {}.", rawFlags, trw.getMessage(), trw);
    }

    private static void onClearFlagsDone(Set rawFlags) throws Exception {
        log.info("Cleared IDD Status Changed flags: {}.", rawFlags);
    }

    private io.reactivex.Completable iddStatusFlow(SolvaVo solvaVo) {
        // Order matters. statusMapper may clear CGM values for a disconnected sensor.
        // statusTransformer then compares the status with the stored IddStatus. Only afterwards
        // does fetchAndSave store the new status, so the comparison still sees the previous one.
        Single<IddStatus> iddStatus = pumpData.iddStatus()
                .compose(statusMapper())
                .compose(statusTransformer(solvaVo));

        return fetchAndSave(
                iddStatus,
                IddStatus.class
        )
                .ignoreElement();
    }

    /**
     * Wraps mapStatuses so it can be passed to compose.
     */
    private SingleTransformer<IddStatus, IddStatus> statusMapper() {
        return this::mapStatuses;
    }

    private SingleSource<IddStatus> mapStatuses(Single<IddStatus> iddStatus) {
        return iddStatus.flatMap(this::resolveStatus);
    }

    /**
     * A status whose connectivity set fails isSensorConnected causes every stored CGM value to be
     * overwritten with EMPTY before the status moves on. A connected status passes through
     * unchanged.
     */
    private SingleSource<IddStatus> resolveStatus(IddStatus status) throws Exception {
        if (isSensorConnected(status.getSensorConnectivityStates())) {
            return Single.just(status);
        } else {
            // sensor disconnected
            return saveStatusDataCompletable()
                    .andThen(Single.just(status));
        }
    }

    /**
     * Invoked from the IddFeatures subscription in buildUpdateFlow; it adds to the same list that
     * is later concatenated.
     */
    private void addWarmUpRemainingIfSupported(List<io.reactivex.Completable> updateFlows, IddFeatures iddFeatures) throws Exception {
        if (iddFeatures.getIddFlags().contains(SENSOR_WARM_UP_TIME_REMAINING_SUPPORTED)) {
            updateFlows.add(warmUpRemainingFlow());
        }
    }

    private void addCalibrationIconIfSupported(List<io.reactivex.Completable> updateFlows, IddFeatures iddFeatures) throws Exception {
        if (iddFeatures.getIddFlags().contains(SENSOR_CALIBRATION_STATUS_ICON_SUPPORTED)) {
            updateFlows.add(calibrationIconFlow());
        }
    }

    private void addTwoCalibrationsIfSupported(List<io.reactivex.Completable> updateFlows, IddFeatures iddFeatures) throws Exception {
        if (iddFeatures.getIddFlags().contains(TWO_CALIBRATIONS_ONE_DAY_SUPPORTED)) {
            updateFlows.add(earlyCalibrationFlow());
        }
    }


    private SingleTransformer<IddStatus, IddStatus> statusTransformer(SolvaVo solvaVo) {
        return statusSingle -> applyStatusPair(solvaVo, statusSingle);
    }

    private SingleSource<IddStatus> applyStatusPair(SolvaVo solvaVo, Single<IddStatus> statusSingle) {
        // zipWith waits for both the pump status and the stored one. The stored status falls back
        // to IddStatus.EMPTY when nothing has been saved yet.
        return statusSingle.zipWith(fetchIddStatus(), Pair2::new)
                .flatMap(pair -> resolveStatusPair(solvaVo, pair));
    }

    private SingleSource<IddStatus> resolveStatusPair(SolvaVo solvaVo, Pair2<IddStatus, IddStatus> pair) throws Exception {
        IddStatus status = pair.getFirst();
        IddStatus previousStatus = pair.getSecond();
        // On a disconnected-to-connected transition every CGM fetch is enabled, though sensor
        // info, calibration context and next-calibration time stay skipped when isAhclOrNewer is
        // false. The status is emitted only after those values are stored, so a fetch error here
        // also fails the IddStatus save.
        if (isConnectivityChanged(status, previousStatus)) {
            // sensor connected, fetch all CGM related pump data
            return buildFetchCompletable(solvaVo, true, true, true, true, true, true)
                    .andThen(Single.just(status));
        }
        return Single.just(status);
    }

    /**
     * An EMPTY previous status never counts as a change, so the first status ever stored does not
     * trigger the full CGM fetch. Example: previous {SENSOR_ON} and new {SENSOR_ON, SENSOR_PAIRED}
     * gives true; previous EMPTY with the same new set gives false.
     */
    private static boolean isConnectivityChanged(IddStatus status, IddStatus previousStatus) {
        return !previousStatus.equals(IddStatus.EMPTY)
                && !isSensorConnected(previousStatus.getSensorConnectivityStates())
                && isSensorConnected(status.getSensorConnectivityStates());
    }

    /**
     * Connected requires both SENSOR_ON and SENSOR_PAIRED, and neither GST_SIGNAL_LOST nor
     * SENSOR_GST_DETACHED. Example: {SENSOR_ON, SENSOR_PAIRED, GST_SIGNAL_LOST} is false, and an
     * empty set is false.
     */
    private static boolean isSensorConnected(Set<SensorConnectivityState> sensorConnectivityStates) {
        return sensorConnectivityStates.contains(SENSOR_ON)
                && sensorConnectivityStates.contains(SENSOR_PAIRED)
                && !sensorConnectivityStates.contains(SensorConnectivityState.GST_SIGNAL_LOST)
                && !sensorConnectivityStates.contains(SensorConnectivityState.SENSOR_GST_DETACHED);
    }

    private Single<IddStatus> fetchIddStatus() {
        // The read runs on the io scheduler. An empty repository result becomes IddStatus.EMPTY,
        // which isConnectivityChanged treats as having no previous status.
        return repository.get(IddStatus.class)
                .subscribeOn(Schedulers.io())
                .toSingle(IddStatus.EMPTY);
    }

    private io.reactivex.Completable algorithmStatesFlow() {
        // An empty pump answer stores TherapyAlgorithmStates.EMPTY rather than skipping the save.
        return fetchWithFallback(pumpData.therapyAlgorithmStates(),
                TherapyAlgorithmStates.class,
                TherapyAlgorithmStates.EMPTY)
                .ignoreElement();
    }

    private io.reactivex.Completable activeBasalRateFlow() {
        // Uses fetchAndSave, so the pump read is a Single with no fallback; a pump error is logged
        // and ends the chain.
        return fetchAndSave(pumpData.activeBasalRate(),
                ActiveBasalRate.class)
                .ignoreElement();
    }

    private io.reactivex.Completable activeBolusesFlow() {
        // An empty pump answer is stored as bolus data built from an empty list.
        return fetchWithFallback(pumpData.activeBoluses(),
                IncomeBolusData.class,
                IncomeBolusData.create(Collections.emptyList()))
                .ignoreElement();
    }

    private io.reactivex.Completable annunciationFlow() {
        return fetchAndSave(pumpData.pumpAnnunciation(),
                PumpAnnunciation.class)
                .ignoreElement();
    }

    private io.reactivex.Completable highLowSettingsFlow() {
        return fetchAndSave(pumpData.highLowSgSettingsTemplate(),
                HighLowSgLimits.class
        )
                .ignoreElement();
    }

    private io.reactivex.Completable displayFormatFlow() {
        return fetchAndSave(pumpData.displayFormat(),
                DisplayFormat.class)
                .ignoreElement();

    }

    private io.reactivex.Completable insulinOnBoardFlow() {
        return fetchAndSave(pumpData.insulinOnBoard(),
                InsulinOnBoard.class)
                .ignoreElement();
    }

    private io.reactivex.Completable warmUpRemainingFlow() {
        return fetchAndSave(pumpData.sensorWarmUpTimeRemaining(),
                SensorWarmUpTimeRemaining.class)
                .ignoreElement();
    }

    private io.reactivex.Completable calibrationIconFlow() {
        return fetchAndSave(pumpData.sensorCalibrationStatusIcon(),
                SensorCalibrationStatusIcon.class)
                .ignoreElement();
    }

    private io.reactivex.Completable earlyCalibrationFlow() {
        return fetchAndSave(pumpData.earlySensorCalibrationTime(),
                EarlySensorCalibrationTime.class)
                .ignoreElement();
    }

    private io.reactivex.Completable timeInRangeFlow() {
        return fetchAndSave(pumpData.timeInRange(), TimeInRangeData.class)
                .ignoreElement();
    }

    private <T> Single<T> fetchWithFallback(Maybe<T> source, Class<T> clazz, T fallback) {
        // On a Maybe, doOnComplete fires only when it ends without a value, so the unavailable log
        // marks exactly the case where the fallback is used. The fallback then goes through the
        // same timestamp and save steps as real data.
        return source.doOnComplete(() -> logTypedUnavailable(clazz))
                .toSingle(fallback)
                .flatMap(event -> addTimestampTyped(clazz, event))
                .flatMap(this::saveSingleEventCopy)
                .doOnSuccess(StatusUpdateProcessor::logRetrieved)
                .doOnError(error -> logTypedFetchError(clazz, error));
    }

    /**
     * addTimestampTyped and addTimestampObservable only reorder arguments so addTimestamp fits
     * flatMap.
     */
    private <T> SingleSource<T> addTimestampTyped(Class<T> timestampClass, T event) throws Exception {
        return addTimestamp(event, timestampClass);
    }

    private <T> Single<T> fetchAndSave(Single<T> source, Class<T> clazz) {
        // Timestamping, saving and logging happen in that order, so the logged object is the one
        // emitted by the repository write.
        return source
                .flatMap(event -> addTimestampObservable(clazz, event))
                .flatMap(this::saveSingleEvent)
                .doOnSuccess(StatusUpdateProcessor::logRetrieved)
                .doOnError(error -> logFetchError(clazz, error));
    }

    private <T> SingleSource<T> saveSingleEventCopy(T event) throws Exception {
        // The write is subscribed on the io scheduler, and the value passed on is whatever
        // repository.add emits.
        return repository.add(event).subscribeOn(Schedulers.io());
    }

    /**
     * Does the same as saveSingleEventCopy; this one is used by fetchAndSave.
     */
    private <T> SingleSource<T> saveSingleEvent(T event) throws Exception {
        return repository.add(event).subscribeOn(Schedulers.io());
    }

    private <T> SingleSource<T> addTimestampObservable(Class<T> timestampClass, T event) throws Exception {
        return addTimestamp(event, timestampClass);
    }

    private <T> Single<T> addTimestamp(T event, Class<T> timestampClass) {
        T entity = event;
        // Only TimestampedDataValue results are stamped; other types pass through unchanged. The
        // result of withTimestamp is cast back through timestampClass, so it must be an instance
        // of that type. Otherwise a ClassCastException is thrown inside flatMap and fails the
        // Single.
        if (event instanceof TimestampedDataValue) {
            T timestamped = timestampClass.cast(((TimestampedDataValue) entity).withTimestamp(clock.getElapsedRealtime()));
            log.debug("Added timestamp {} to event {}", ((TimestampedDataValue) timestamped).getTimestampReceived(), entity.getClass().getSimpleName());
            entity = timestamped;
        }

        return Single.just(entity);
    }

    private static <T> void logRetrieved(T element) {
        // Reads element.getClass(); RxJava 2 never delivers null to doOnSuccess, so a value is
        // always present here.
        log.info("Retrieved {} pump data: {}.", element.getClass().getSimpleName(), element);
    }

    /**
     * These adapters put the class argument where the doOnComplete and doOnError lambdas pass it,
     * and forward to the shared loggers.
     */
    private static void logTypedUnavailable(Class<?> clazz) throws Exception {
        logDataUnavailable(clazz);
    }

    private static void logTypedFetchError(Class<?> clazz, Throwable trw) throws Exception {
        logDataFetchError(trw, clazz);
    }

    private static void logFetchError(Class<?> clazz, Throwable trw) throws Exception {
        logDataFetchError(trw, clazz);
    }


    private io.reactivex.Completable buildFetchCompletable(SolvaVo solvaVo,
            boolean fetchSensorInfo,
            boolean fetchLastMeasurement,
            boolean fetchSensorExpiration, //sensor expired
            boolean fetchCalibrationRecord,
            boolean fetchCalibrationContext,
            boolean fetchTimeOfNextCalibration) {
        // Builds one Flowable that fetches the requested CGM values one after another in the fixed
        // order below, collects them into a list, and only then saves them in the same order.
        // Because saving waits for toList, a fetch error anywhere aborts the batch and nothing
        // from it is stored.
        Flowable<Object> queue = Flowable.empty();
        if (fetchSensorInfo && SolvaVo.isAhclOrNewer(solvaVo)) {
            // Each read uses defaultIfEmpty with its EMPTY value, so an empty pump answer still
            // stores EMPTY. The doOnComplete placed before it logs only that empty case.
            queue = queue.concatWith(pumpData.cgmFeature()
                    .doOnComplete(StatusUpdateProcessor::logCgmFeatureUnavailable)
                    .doOnSuccess(StatusUpdateProcessor::logRetrieved)
                    .doOnError(StatusUpdateProcessor::logCgmFeatureError)
                    .defaultIfEmpty(CgmFeature.EMPTY)
                    .toFlowable());

            queue = queue.concatWith(pumpData.sensorDetails()
                    .doOnComplete(StatusUpdateProcessor::logSensorDetailsUnavailable)
                    .doOnSuccess(StatusUpdateProcessor::logRetrieved)
                    .doOnError(StatusUpdateProcessor::logSensorDetailsError)
                    .defaultIfEmpty(SensorDetails.EMPTY)
                    .toFlowable());

            queue = queue.concatWith(pumpData.isSensorDisposable()
                    .doOnComplete(StatusUpdateProcessor::logSensorDisposableUnavailable)
                    .doOnSuccess(StatusUpdateProcessor::logRetrieved)
                    .doOnError(StatusUpdateProcessor::logSensorDisposableError)
                    .defaultIfEmpty(IsDisposable.EMPTY)
                    .toFlowable());
        }

        // Session start time accompanies measurement, expiration, calibration-record and
        // next-calibration reads, but not a calibration-context read on its own. Example: only
        // fetchCalibrationContext on an AHCL-or-newer pump queues just CalibrationContext.
        if (fetchLastMeasurement || fetchSensorExpiration || fetchCalibrationRecord || fetchTimeOfNextCalibration) {
            queue = queue.concatWith(pumpData.cgmSessionStartTime()
                    .doOnComplete(StatusUpdateProcessor::logSessionStartUnavailable)
                    .doOnSuccess(StatusUpdateProcessor::logRetrieved)
                    .doOnError(StatusUpdateProcessor::logSessionStartError)
                    .defaultIfEmpty(CgmSessionStartTime.EMPTY)
                    .toFlowable());
        }

        if (fetchLastMeasurement) {
            queue = queue.concatWith(
                    pumpData.lastCgmMeasurement()
                            .doOnComplete(StatusUpdateProcessor::logMeasurementUnavailable)
                            .doOnSuccess(StatusUpdateProcessor::logRetrieved)
                            .doOnError(StatusUpdateProcessor::logMeasurementError)
                            .defaultIfEmpty(CgmMeasurement.EMPTY)
                            .toFlowable());
        }

        if (fetchSensorExpiration) {
            // The choice between expiration and run time depends on the stored IddFeatures. If
            // none is stored, the Maybe is empty, flatMapPublisher yields nothing, and neither
            // value is fetched.
            queue = queue.concatWith(
                    repository.get(IddFeatures.class)
                            .flatMapPublisher(this::fetchSensorExpiryOrRunTime));
        }

        if (fetchCalibrationRecord) {
            queue = queue.concatWith(
                    pumpData.lastCgmCalibrationRecord()
                            .doOnComplete(StatusUpdateProcessor::logCalibrationRecordUnavailable)
                            .doOnSuccess(StatusUpdateProcessor::logRetrieved)
                            .doOnError(StatusUpdateProcessor::logCalibrationRecordError)
                            .defaultIfEmpty(CalibrationDataRecord.EMPTY)
                            .toFlowable());
        }

        // Calibration context and next-calibration time are skipped when isAhclOrNewer is false,
        // even if their flags are set.
        if (fetchCalibrationContext && SolvaVo.isAhclOrNewer(solvaVo)) {
            queue = queue.concatWith(
                    pumpData.lastCgmCalibrationContext()
                            .doOnComplete(StatusUpdateProcessor::logCalibrationContextUnavailable)
                            .doOnSuccess(StatusUpdateProcessor::logRetrieved)
                            .doOnError(StatusUpdateProcessor::logCalibrationContextError)
                            .defaultIfEmpty(CalibrationContext.EMPTY)
                            .toFlowable());
        }

        if (fetchTimeOfNextCalibration && SolvaVo.isAhclOrNewer(solvaVo)) {
            queue = queue.concatWith(
                    pumpData.cgmTimeOfNextCalibrationRecommended()
                            .doOnComplete(StatusUpdateProcessor::logNextCalibrationUnavailable)
                            .doOnSuccess(StatusUpdateProcessor::logRetrieved)
                            .doOnError(StatusUpdateProcessor::logNextCalibrationError)
                            .defaultIfEmpty(CgmTimeOfNextCalibrationRecommended.EMPTY)
                            .toFlowable());
        }

        // With every flag false the queue is empty, toList yields an empty list, and the
        // Completable completes without any write.
        return queue.toList().flatMapPublisher(this::saveEvents).ignoreElements();
    }


    private io.reactivex.Completable buildHistoryEventFlow() {
        // Logs the start, error and completion of the history stream; an error is only logged here
        // and still propagates.
        return historySource
                .getUpdateStream()
                .doOnSubscribe(StatusUpdateProcessor::onHistoryStart)
                .doOnError(StatusUpdateProcessor::onHistoryError)
                .doOnComplete(StatusUpdateProcessor::onHistoryDone);
    }

    private org.reactivestreams.Publisher fetchSensorExpiryOrRunTime(IddFeatures iddFeatures) throws Exception {
        // Pumps with EXTENDED_TIME_OF_SENSOR_EXPIRATION_SUPPORTED are asked for the expiration
        // time; all others are asked for the session run time. Only one of the two is stored per
        // batch.
        if (iddFeatures.getIddFlags().contains(EXTENDED_TIME_OF_SENSOR_EXPIRATION_SUPPORTED)) {
            return pumpData.cgmTimeOfSensorExpiration()
                    .doOnComplete(StatusUpdateProcessor::logSensorExpirationUnavailable)
                    .doOnSuccess(StatusUpdateProcessor::logRetrieved)
                    .doOnError(StatusUpdateProcessor::logSensorExpirationError)
                    .defaultIfEmpty(CgmTimeOfSensorExpiration.EMPTY)
                    .toFlowable();
        } else {
            return pumpData.cgmSessionRunTime()
                    .doOnComplete(StatusUpdateProcessor::logSessionRunTimeUnavailable)
                    .doOnSuccess(StatusUpdateProcessor::logRetrieved)
                    .doOnError(StatusUpdateProcessor::logSessionRunTimeError)
                    .defaultIfEmpty(CgmSessionRunTime.EMPTY)
                    .toFlowable();
        }
    }

    private org.reactivestreams.Publisher saveEvents(List<Object> events) throws Exception {
        // concatMap writes one event at a time in list order, waiting for each write before
        // starting the next.
        return Flowable.fromIterable(events).concatMap(this::saveEventObservable);
    }

    private org.reactivestreams.Publisher saveEventObservable(Object event) throws Exception {
        // Returns the write result as a Flowable so it fits concatMap.
        return repository.add(event).subscribeOn(Schedulers.io()).toFlowable();
    }

    private io.reactivex.Completable saveEventCompletable(Object event) {
        // Drops the stored value; used where only completion matters.
        return repository.add(event).subscribeOn(Schedulers.io()).ignoreElement();
    }

    /**
     * Resets each stored CGM value to EMPTY. LastSgValueTakenTime is cleared here although
     * buildFetchCompletable never fetches it; SensorBatteryLevel is left to
     * RetrieveSensorBatteryLevelWorkflow, which stores what the pump answers. Anything added to
     * the CGM fetch should be added here as well, or it keeps its old value after a disconnect.
     */
    private io.reactivex.Completable saveStatusDataCompletable() {
        // concatArray writes these one after another in the listed order. A failed write stops the
        // remaining ones and fails the status path that called it.
        return io.reactivex.Completable.concatArray(
                saveEventCompletable(CgmSessionStartTime.EMPTY),
                saveEventCompletable(CgmTimeOfSensorExpiration.EMPTY),
                saveEventCompletable(CgmSessionRunTime.EMPTY),
                saveEventCompletable(CgmMeasurement.EMPTY),
                saveEventCompletable(CalibrationDataRecord.EMPTY),
                saveEventCompletable(SensorDetails.EMPTY),
                saveEventCompletable(CalibrationContext.EMPTY),
                saveEventCompletable(CgmTimeOfNextCalibrationRecommended.EMPTY),
                saveEventCompletable(LastSgValueTakenTime.EMPTY));
    }

    /**
     * Receives the Disposable from doOnSubscribe and only logs.
     */
    private static void onHistoryStart(io.reactivex.disposables.Disposable subscription) throws Exception {
        log.info("Processing new IDS history data.");
    }

    private static void onHistoryError(Throwable throwable) throws Exception {
        // Logs only the message, without the stack trace.
        log.warn("Error processing new IDS history data: {}.", throwable.getMessage());
    }

    private static void onHistoryDone() throws Exception {
        log.info("New IDS history data processed.");
    }

    /**
     * These helpers are method references for the CGM reads. The unavailable ones sit in
     * doOnComplete, which on a Maybe fires only when the pump returned no value. The error ones
     * sit in doOnError, where they log without stopping the error.
     */
    private static void logSessionStartUnavailable() throws Exception {
        logDataUnavailable(CgmSessionStartTime.class);
    }

    private static void logSessionStartError(Throwable throwable) throws Exception {
        logDataFetchError(throwable, CgmSessionStartTime.class);
    }

    private static void logMeasurementUnavailable() throws Exception {
        logDataUnavailable(CgmMeasurement.class);
    }

    private static void logMeasurementError(Throwable throwable) throws Exception {
        logDataFetchError(throwable, CgmMeasurement.class);
    }

    private static void logSensorExpirationUnavailable() throws Exception {
        logDataUnavailable(CgmTimeOfSensorExpiration.class);
    }

    private static void logSensorExpirationError(Throwable throwable) throws Exception {
        logDataFetchError(throwable, CgmTimeOfSensorExpiration.class);
    }

    private static void logSessionRunTimeUnavailable() throws Exception {
        logDataUnavailable(CgmSessionRunTime.class);
    }

    private static void logSessionRunTimeError(Throwable throwable) throws Exception {
        logDataFetchError(throwable, CgmSessionRunTime.class);
    }

    private static void logCalibrationRecordUnavailable() throws Exception {
        logDataUnavailable(CalibrationDataRecord.class);
    }

    private static void logCalibrationRecordError(Throwable throwable) throws Exception {
        logDataFetchError(throwable, CalibrationDataRecord.class);
    }

    private static void logCalibrationContextUnavailable() throws Exception {
        logDataUnavailable(CalibrationContext.class);
    }

    private static void logCalibrationContextError(Throwable throwable) throws Exception {
        logDataFetchError(throwable, CalibrationContext.class);
    }

    private static void logNextCalibrationUnavailable() throws Exception {
        logDataUnavailable(CgmTimeOfNextCalibrationRecommended.class);
    }

    private static void logNextCalibrationError(Throwable throwable) throws Exception {
        logDataFetchError(throwable, CgmTimeOfNextCalibrationRecommended.class);
    }

    private static void logCgmFeatureUnavailable() throws Exception {
        logDataUnavailable(CgmFeature.class);
    }

    private static void logCgmFeatureError(Throwable throwable) throws Exception {
        logDataFetchError(throwable, CgmFeature.class);
    }

    private static void logSensorDetailsUnavailable() throws Exception {
        logDataUnavailable(SensorDetails.class);
    }

    private static void logSensorDetailsError(Throwable throwable) throws Exception {
        logDataFetchError(throwable, SensorDetails.class);
    }

    private static void logSensorDisposableError(Throwable throwable) throws Exception {
        logDataFetchError(throwable, IsDisposable.class);
    }

    private static void logSensorDisposableUnavailable() throws Exception {
        logDataUnavailable(IsDisposable.class);
    }

    /**
     * Shared warn-level sink for every unavailable case, naming the type by its simple class name.
     */
    private static void logDataUnavailable(Class<?> type) {
        log.warn("Data {} is not available.", type.getSimpleName());
    }

    /**
     * The throwable is passed last so SLF4J prints its stack trace as well as filling the message
     * placeholder.
     */
    private static void logDataFetchError(Throwable throwable, Class<?> type) {
        log.warn("Error while retrieving {}: {}.", type.getSimpleName(), throwable.getMessage(), throwable);
    }
}
