/*
 * Keeps the app setup flow's state in a typed repository and a keyed settings store, and serves it
 * as RxJava streams and one-shot reads. The upload-status, power-save and step streams start with
 * a store.get read that falls back to a default, then follow store.listen events, where a DELETED
 * event maps to that same default, and drop consecutive equal values. The current step and SolvaVo
 * are cached in fields, filled on first access by a blocking read, and written back by
 * fire-and-forget subscriptions on the io scheduler. Progress checks compare step indexes against
 * fixed LansaLiaStep thresholds.
 */
package com.pririrex.minimed.bl.appsetup;

import com.pririrex.minimed.bl.backend.model.LastSnapshotUploadInfo;
import com.pririrex.minimed.bl.backend.model.PeriodicUploadStatus;
import com.pririrex.minimed.bl.backend.model.SnapshotUploadStatus;
import com.pririrex.minimed.bl.dataprovider.CommunicationStatusProvider;
import com.pririrex.minimed.bl.dataprovider.model.CarbUnit;
import com.pririrex.minimed.bl.dataprovider.model.PairedPumpId;
import com.pririrex.minimed.bl.pump.AssociatedPumpInfo;
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.CommunicationStatus;
import com.pririrex.minimed.bl.pump.SolvaVo;
import com.pririrex.minimed.data.pump.PumpTherapyDataApi;
import com.pririrex.minimed.data.pump.ble.PumpTherapyDataApiImpl;
import com.pririrex.minimed.data.repository.KeyedRepository;
import com.pririrex.minimed.data.repository.RepositoryEvent;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.data.utilities.PowerSaveModeDialogShownStatus;

import org.reactivestreams.Publisher;

import auth.AuthService;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import app.mapper.PairedPumpIdMapper;
import app.platform.BatteryOptimizationMonitor;
import app.platform.BatteryOptimizationState;

/**
 * Manages persistence of the setup step parameters and allows observations for relevant events.
 */
public class LansaLiaManager {

    /**
     * Settings key for a Boolean flag, written by setEulaChangeStarted and read by both
     * EULA-change observers; an absent key reads as false.
     */
    private static final String KEY_CHANGE_SIGN_IN_EULA_STARTED = "KEY_CHANGE_SIGN_IN_EULA_STARTED";

    private final TypedRepository store;
    private final CommunicationStatusProvider pumpDataProvider;
    private final AuthService authService;
    private final boolean usesMockPump;
    private final KeyedRepository settings;
    private final BatteryOptimizationMonitor batteryOptimizationMonitor;

    /**
     * Null until first set or loaded; once filled, later store changes are not reloaded into it.
     */
    private SolvaVo solvaVo;
    /**
     * Null until loaded; setStep with persist false changes only this cache, so getStep sees it
     * but observeStartupStep and later managers do not.
     */
    private LansaLiaStep step;

    LansaLiaManager(TypedRepository store, CommunicationStatusProvider pumpDataProvider, AuthService authService,
            PumpTherapyDataApi pumpTherapyDataApi, KeyedRepository settings,
            BatteryOptimizationMonitor batteryOptimizationMonitor) {
        this.store = store;
        this.pumpDataProvider = pumpDataProvider;
        this.authService = authService;
        // True for any PumpTherapyDataApi that is not a PumpTherapyDataApiImpl or one of its
        // subclasses.
        this.usesMockPump = !(pumpTherapyDataApi instanceof PumpTherapyDataApiImpl);
        this.settings = settings;
        this.batteryOptimizationMonitor = batteryOptimizationMonitor;
    }

    public Flowable<CarbUnit> observeCarbUnit() {
        // Unlike the status streams, there is no initial read and no default for deleted events,
        // so subscribers see only changes made after they subscribe.
        return store.listen(CarbUnit.class).map(LansaLiaManager::extractCarbUnit);
    }

    public Flowable<BatteryOptimizationState> observeSensorState() {
        return batteryOptimizationMonitor.observeState();
    }

    public Flowable<CommunicationStatus> observeCommunicationStatus() {
        return pumpDataProvider.observeCommunicationStatus();
    }

    public Flowable<PeriodicUploadStatus> observePeriodicUploadStatus() {
        // The startWith read comes first, so a subscriber gets the stored value (or STANDBY) at
        // once; distinctUntilChanged then drops a change event equal to the previous emission.
        return store.listen(PeriodicUploadStatus.class)
                .compose(LansaLiaManager::withStandbyPeriodicStatus)
                .startWith(store.get(PeriodicUploadStatus.class)
                        .defaultIfEmpty(PeriodicUploadStatus.build(PeriodicUploadStatus.State.STANDBY)).toFlowable()
                )
                .distinctUntilChanged();
    }

    public Flowable<PumpNotificationOptions> observeNotificationOptions() {
        return store.listen(PumpNotificationOptions.class).map(LansaLiaManager::extractNotificationOptions);
    }

    public Flowable<LastSnapshotUploadInfo> observeLastSnapshotUploadInfo() {
        return store.listen(LastSnapshotUploadInfo.class)
                .compose(LansaLiaManager::withNoUploadInfo)
                .startWith(store.get(LastSnapshotUploadInfo.class).defaultIfEmpty(LastSnapshotUploadInfo.NO_DATA).toFlowable())
                .distinctUntilChanged();
    }

    public Flowable<SnapshotUploadStatus> observeSnapshotUploadStatus() {
        return store.listen(SnapshotUploadStatus.class)
                .compose(LansaLiaManager::withStandbySnapshotStatus)
                .startWith(store.get(SnapshotUploadStatus.class)
                        .defaultIfEmpty(SnapshotUploadStatus.build(SnapshotUploadStatus.State.STANDBY)).toFlowable()
                )
                .distinctUntilChanged();
    }

    public Flowable<Boolean> observeIsPastEula() {
        // Blocks the caller on a store read if the step isn't cached yet; the returned stream
        // reads the store itself and does not use the cache.
        ensureStep();
        // Emits only after both inputs have a value; e.g. step GETTING_STARTED (7) with flag false
        // gives true, and the flag turning true then gives false.
        return Flowable.combineLatest(
                observeStartupStep(),
                observeEulaChangeStarted(),
                LansaLiaManager::isPastEulaWithoutConsent
        ).distinctUntilChanged();
    }

    public Flowable<PowerSaveModeDialogShownStatus> observePowerSaveDialogStatus() {
        return store.listen(PowerSaveModeDialogShownStatus.class)
                .compose(LansaLiaManager::withPowerSaveDialogState)
                .startWith(store.get(PowerSaveModeDialogShownStatus.class)
                        .defaultIfEmpty(PowerSaveModeDialogShownStatus.DIALOG_NO_NEED_TO_SHOW).toFlowable()
                )
                .distinctUntilChanged();
    }

    public Single<BatteryOptimizationState> observeSensorStateOnce() {
        // Single.just captures the state when this method is called, not when the Single is
        // subscribed.
        return Single.just(batteryOptimizationMonitor.currentState());
    }

    public Single<Boolean> observeEulaChangeStartedOnce() {
        // toSingle(FALSE) turns a missing key into false instead of an empty result.
        return settings.get(KEY_CHANGE_SIGN_IN_EULA_STARTED, Boolean.class).toSingle(Boolean.FALSE).subscribeOn(Schedulers.io());
    }

    public Single<CarbUnit> saveCarbUnit(CarbUnit carbUnit) {
        return store.add(carbUnit);
    }

    public Completable setEulaChangeStarted(boolean started) {
        return settings.add(KEY_CHANGE_SIGN_IN_EULA_STARTED, started).subscribeOn(Schedulers.io()).ignoreElement();
    }

    public void setPowerSaveDialogDoNotShowAgain() {
        // Starts the write right away on an io thread and returns without waiting;
        // observePowerSaveDialogStatus then emits the new value.
        store.add(PowerSaveModeDialogShownStatus.DIALOG_DO_NOT_SHOW_AGAIN).subscribeOn(Schedulers.io()).subscribe();
    }

    public void resetPowerSaveDialog() {
        store.add(PowerSaveModeDialogShownStatus.DIALOG_NO_NEED_TO_SHOW).subscribeOn(Schedulers.io()).subscribe();
    }

    public void saveNotificationOptions(PumpNotificationOptions options) {
        // Subscribed with no subscribeOn, unlike the power-save writes, so it runs wherever
        // store.add does its work.
        store.add(options).subscribe();
    }

    public void setSolvaVo(SolvaVo solvaVo) {
        // The cache is set before the asynchronous write, so getSolvaVo returns the new value at
        // once.
        this.solvaVo = solvaVo;
        persistSolvaVo();
    }

    public void setStep(LansaLiaStep step, boolean persist) {
        this.step = step;
        if (persist) {
            persistStep();
        }
    }

    public Completable clearPeriodicUploadStatus() {
        return store.delete(PeriodicUploadStatus.class);
    }

    public Maybe<CarbUnit> getCarbUnitOnce() {
        return store.get(CarbUnit.class);
    }

    public Maybe<PairedPumpId> getAssociatedPumpId() {
        return store
                .get(AssociatedPumpInfo.class)
                .map(new PairedPumpIdMapper());
    }

    /**
     * Stores the newly associated pump, read back by getAssociatedPumpId, and its device info,
     * read back by the pump data provider; the association time is the local time of day now.
     */
    public Completable saveAssociatedPump(app.association.PumpInfo pump) {
        // Only hour, minute and second of the default-time-zone calendar are kept.
        java.util.Calendar now = java.util.Calendar.getInstance();
        // andThen writes the device info only after the pump record write completes, and skips it
        // if that write fails.
        return store.add(new AssociatedPumpInfo(pump.getAddress(), pump.getDeviceInfo(), new app.platform.TimeOfDay(
                now.get(java.util.Calendar.HOUR_OF_DAY), now.get(java.util.Calendar.MINUTE), now.get(java.util.Calendar.SECOND))))
                .ignoreElement().andThen(store.add(pump.getDeviceInfo()).ignoreElement());
    }

    public Maybe<PumpNotificationOptions> getNotificationOptions() {
        // defaultIfEmpty makes this complete with a new PumpNotificationOptions when nothing is
        // stored, never empty.
        return store.get(PumpNotificationOptions.class).defaultIfEmpty(new PumpNotificationOptions());
    }

    public SolvaVo getSolvaVo() {
        ensureSolvaVo();
        return solvaVo;
    }

    public LansaLiaStep getStep() {
        ensureStep();
        return step;
    }

    public boolean isPastEula() {
        // Strictly above EULA (5), so VALIDATE_USER_CONSENTS (6) onward; unlike observeIsPastEula
        // it ignores the EULA-change flag.
        return getStep().getStepIndex() > LansaLiaStep.EULA.getStepIndex();
    }

    public boolean isPumpPaired() {
        // True from PUMP_PAIRED (11) through HOME_SCREEN (14).
        return getStep().getStepIndex() >= LansaLiaStep.PUMP_PAIRED.getStepIndex();
    }

    public boolean isPairingStarted() {
        // True from PAIR_PUMP (10) onward, so it also holds once the pump is paired.
        return getStep().getStepIndex() >= LansaLiaStep.PAIR_PUMP.getStepIndex();
    }

    public boolean isHomeScreen() {
        return getStep().getStepIndex() == LansaLiaStep.HOME_SCREEN.getStepIndex();
    }

    private Flowable<Boolean> observeEulaChangeStarted() {
        // Same pattern as the status streams: current stored flag or false first, then changes
        // with deletion meaning false.
        return settings.listen(KEY_CHANGE_SIGN_IN_EULA_STARTED, Boolean.class)
                .compose(LansaLiaManager::withFalseDefault)
                .startWith(settings.get(KEY_CHANGE_SIGN_IN_EULA_STARTED, Boolean.class)
                        .defaultIfEmpty(false).toFlowable()
                ).distinctUntilChanged();
    }

    private Flowable<LansaLiaStep> observeStartupStep() {
        return store.listen(LansaLiaStep.class)
                .compose(LansaLiaManager::withWelcomeStep)
                .startWith(store.get(LansaLiaStep.class)
                        .defaultIfEmpty(LansaLiaStep.WELCOME).toFlowable()
                ).distinctUntilChanged();
    }

    private void loadSolvaVo() {
        // blockingGet holds the calling thread until the store read finishes; an empty store
        // yields SolvaVo.UNKNOWN.
        this.solvaVo = store.get(SolvaVo.class)
                .defaultIfEmpty(SolvaVo.UNKNOWN).blockingGet();
    }

    private void ensureSolvaVo() {
        if (solvaVo == null) {
            loadSolvaVo();
        }
    }

    private void loadStep() {
        // An empty store yields WELCOME, the same default observeStartupStep uses.
        step = store.get(LansaLiaStep.class)
                .defaultIfEmpty(LansaLiaStep.WELCOME).blockingGet();
    }

    private void ensureStep() {
        if (step == null) {
            loadStep();
        }
    }

    private void persistSolvaVo() {
        store.add(solvaVo).subscribeOn(Schedulers.io()).subscribe();
    }

    private void persistStep() {
        store.add(step).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Shared by all the with* helpers: a DELETED event becomes the default, any other event type
     * passes its value through.
     */
    private static <T extends Object> Flowable<T> mapOrDefault(Flowable<RepositoryEvent<T>> obs, T defaultValue) {
        return obs.map(event -> valueOrDefault(defaultValue, event));
    }

    private static <T extends Object> T valueOrDefault(
            T defaultValue, RepositoryEvent<T> event) throws Exception {
        if (event.eventType == RepositoryEvent.EventType.DELETED) {
            return defaultValue;
        } else {
            return event.value;
        }
    }

    private static PumpNotificationOptions extractNotificationOptions(
            RepositoryEvent<PumpNotificationOptions> o) throws Exception {
        return o.value;
    }

    private static CarbUnit extractCarbUnit(RepositoryEvent<CarbUnit> o) throws Exception {
        return o.value;
    }

    private static Publisher withStandbyPeriodicStatus(Flowable<RepositoryEvent<PeriodicUploadStatus>> obs) {
        return mapOrDefault(obs, PeriodicUploadStatus.build(PeriodicUploadStatus.State.STANDBY));
    }

    private static Publisher withNoUploadInfo(Flowable<RepositoryEvent<LastSnapshotUploadInfo>> obs) {
        return mapOrDefault(obs, LastSnapshotUploadInfo.NO_DATA);
    }

    private static Publisher withStandbySnapshotStatus(Flowable<RepositoryEvent<SnapshotUploadStatus>> obs) {
        return mapOrDefault(obs, SnapshotUploadStatus.build(SnapshotUploadStatus.State.STANDBY));
    }

    private static Publisher withWelcomeStep(Flowable<RepositoryEvent<LansaLiaStep>> obs) {
        return mapOrDefault(obs, LansaLiaStep.WELCOME);
    }

    private static Publisher withFalseDefault(Flowable<RepositoryEvent<Boolean>> obs) {
        return mapOrDefault(obs, false);
    }

    private static Boolean isPastEulaWithoutConsent(LansaLiaStep step, Boolean eulaModificationStarted)
            throws Exception {
        // e.g. EULA (5) gives false whatever the flag; INTRO1 through EULA never count as past.
        return step.getStepIndex() > LansaLiaStep.EULA.getStepIndex() && !eulaModificationStarted;
    }

    private static Publisher withPowerSaveDialogState(
            Flowable<RepositoryEvent<PowerSaveModeDialogShownStatus>> obs) {
        return mapOrDefault(obs, PowerSaveModeDialogShownStatus.DIALOG_NO_NEED_TO_SHOW);
    }

}
