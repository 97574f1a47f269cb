/*
 * Moves stored data from the version 1 layout into the version 2 entity repository as one RxJava
 * Completable. A few values get their own steps because their stored key, type or shape changes:
 * device info, recovery context, communication status, device id, connection state (mapped from an
 * older state enum), the SDK persistent context bundle (combined from two stored values) and API
 * discovery data. Every other value is listed in migratedClasses and copied unchanged under its
 * class name key. migrate() runs the dedicated steps one after another and the bulk copy last, on
 * the io scheduler; each step reads from sourceStore or preferenceStore and writes to
 * entityRepository.
 */
package app.migration;

import com.pririrex.minimed.bl.appsetup.PumpNotificationOptions;
import com.pririrex.minimed.bl.appsetup.LansaLiaStep;
import com.pririrex.minimed.bl.appstatus.AuthenticationFailedPopupSettings;
import com.pririrex.minimed.bl.appstatus.HistoryBackFillState;
import com.pririrex.minimed.bl.appstatus.PumpDataState;
import com.pririrex.minimed.bl.backend.BackendConfiguration;
import com.pririrex.minimed.bl.backend.model.LastSnapshotUploadInfo;
import com.pririrex.minimed.bl.backend.model.PeriodicUploadStatus;
import com.pririrex.minimed.bl.backend.model.SnapshotUploadStatus;
import com.pririrex.minimed.bl.backend.model.TransferBlocks;
import com.pririrex.minimed.bl.backend.snapshotqueue.SnapshotQueueState;
import com.pririrex.minimed.bl.dataprovider.PumpTimeProviderImpl;
import com.pririrex.minimed.bl.dataprovider.model.AutoModeState;
import com.pririrex.minimed.bl.dataprovider.model.BasalRate;
import com.pririrex.minimed.bl.dataprovider.model.CarbUnit;
import com.pririrex.minimed.bl.dataprovider.model.GlucoseRecord;
import com.pririrex.minimed.bl.dataprovider.model.InsulinDeliverySuspendedRecord;
import com.pririrex.minimed.bl.dataprovider.model.LastSgValueTakenTime;
import com.pririrex.minimed.bl.dataprovider.model.LowGlucoseSuspendState;
import com.pririrex.minimed.bl.dataprovider.model.MaxAutoBasalRateChangedRecord;
import com.pririrex.minimed.bl.dataprovider.model.MaxBolusAmountChangedRecord;
import com.pririrex.minimed.bl.dataprovider.model.MicroBolus;
import com.pririrex.minimed.bl.dataprovider.model.ReferenceTimeRecord;
import com.pririrex.minimed.bl.dataprovider.model.TempBasalRateEndedRecord;
import com.pririrex.minimed.bl.dataprovider.model.TempBasalRateStartedRecord;
import com.pririrex.minimed.bl.dataprovider.model.TherapyContext;
import com.pririrex.minimed.bl.dataprovider.model.TimeChangeRecord;
import com.pririrex.minimed.bl.dataprovider.model.event.AnnunciationClearEvent;
import com.pririrex.minimed.bl.dataprovider.model.event.AnnunciationStatusChangedConsolidatedEvent;
import com.pririrex.minimed.bl.dataprovider.model.event.CgmAnalyticsEvent;
import com.pririrex.minimed.bl.dataprovider.model.event.Event;
import com.pririrex.minimed.bl.pump.AssociatedPumpInfo;
import com.pririrex.minimed.bl.pump.CommunicationRecoveryContext;
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.CommunicationStatus;
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.ConnectionState;
import com.pririrex.minimed.ngpsdk.connect.pump.client.deviceinfo.model.DeviceInfo;
import com.pririrex.minimed.bl.pump.hat.ArdatSessionState;
import com.pririrex.minimed.bl.pump.hat.ArdatTransferContext;
import com.pririrex.minimed.bl.pump.hat.ArdatTransferState;
import com.pririrex.minimed.data.syvador.model.ApiDiscovery;
import com.pririrex.minimed.data.syvador.model.ApiDiscoveryData;
import com.pririrex.minimed.data.syvador.model.User;
import com.pririrex.minimed.data.syvador.model.UserConsentStatus;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.DevDiagnosticCode;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.DiagnosticCode;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.HttpDiagnosticCode;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.LastSecureSessionId;
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.TransferSessionState;
import com.pririrex.minimed.data.pump.ble.exchange.model.ActiveBasalRate;
import com.pririrex.minimed.data.pump.ble.exchange.model.DisplayFormat;
import com.pririrex.minimed.data.pump.ble.exchange.model.HighLowSgLimits;
import com.pririrex.minimed.data.pump.ble.exchange.model.InsulinOnBoard;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpAnnunciation;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpDataExchangeStatus;
import com.pririrex.minimed.data.pump.ble.exchange.model.PumpTime;
import com.pririrex.minimed.data.pump.ble.exchange.model.SolvaVo;
import com.pririrex.minimed.data.pump.ble.exchange.model.SensorBatteryLevel;
import com.pririrex.minimed.data.pump.ble.exchange.model.TherapyAlgorithmStates;
import com.pririrex.minimed.data.pump.ble.profile.client.battery.model.BatteryLevel;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CalibrationContext;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CalibrationDataRecord;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmFeature;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmMeasurement;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSessionRunTime;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmSessionStartTime;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.CgmTimeOfNextCalibrationRecommended;
import com.pririrex.minimed.data.pump.ble.profile.client.cgm.model.SensorDetails;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddFeatures;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IddStatus;
import com.pririrex.minimed.data.pump.ble.profile.client.ids.model.IncomeBolusData;
import com.pririrex.minimed.data.pump.simulation.HistoryBuffer;
import com.pririrex.minimed.data.repository.KeyedReader;
import com.pririrex.minimed.data.repository.KeyedRepository;
import com.pririrex.minimed.data.repository.TypedRepository;
import com.pririrex.minimed.migration.CommunicationState;
import com.pririrex.minimed.ngpsdk.connect.deviceid.DeviceId;
import com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.implementation.PersistentContext;
import com.pririrex.minimed.service.ServiceLifeState;
import com.pririrex.minimed.ui.util.SnapshotAndPeriodicUploadErrorHandler;

import app.association.PumpInfo;

import schedulers.SchedulerFactory;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;

import java.util.HashSet;
import java.util.Set;

import database.migration.Migration;

import io.reactivex.disposables.Disposable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the three stores given to the constructor and the set of classes for the bulk copy. The
 * work itself runs only through migrate(), which overrides the Migration base class.
 */
@SuppressWarnings("unchecked")
public class Migration1To2 extends Migration
{

    /**
     * The logger is named by a fixed string rather than by the class, so any log configuration for
     * it must use that name.
     */
    private static final Logger log = LoggerFactory.getLogger("MigrationFrom1to2");

    /**
     * Write target for every step, including the persistent bundle and the bulk class copy.
     */
    private final TypedRepository entityRepository;
    /**
     * Read source for every step except the device id.
     */
    private final KeyedReader sourceStore;
    /**
     * Used only by migrateDeviceId, which reads the old device id string from it.
     */
    private final KeyedRepository preferenceStore;

    /**
     * Filled once by the constructor and copied entry by entry in migrateAllClasses. As a HashSet
     * it drops duplicate adds and gives no fixed order, so no copy may rely on another one having
     * run first.
     */
    final Set<Class<?>> migratedClasses = new HashSet<>();


    /**
     * The first argument, a TypedRepository, becomes the write target (entityRepository); the
     * second, a KeyedReader, becomes the source read from (sourceStore).
     */
    public Migration1To2(
            TypedRepository entityRepository,
            KeyedReader sourceStore,
            KeyedRepository preferenceStore)
    {
        // Declares the version pair this migration moves from and to, matching the start and
        // finish log messages.
        super(1, 2);
        this.entityRepository = entityRepository;
        this.sourceStore = sourceStore;
        this.preferenceStore = preferenceStore;
        // The set must be complete before the migration is subscribed, since migrateAllClasses
        // builds its Flowable from it.
        registerMigratedClasses();
    }

    // Classes whose stored values are copied as-is, keyed by their class name
    private void registerMigratedClasses()
    {
        migratedClasses.add(PumpNotificationOptions.class);
        migratedClasses.add(CarbUnit.class);

        // AssociatedPumpInfo is copied here unchanged and is also read again by
        // migratePersistentContextBundle, where its MAC address and device info go into the SDK
        // bundle.
        migratedClasses.add(AssociatedPumpInfo.class);

        migratedClasses.add(LastSnapshotUploadInfo.class);
        migratedClasses.add(SnapshotUploadStatus.class);
        migratedClasses.add(LansaLiaStep.class);

        migratedClasses.add(SolvaVo.class);
        migratedClasses.add(User.class);
        migratedClasses.add(BackendConfiguration.class);
        migratedClasses.add(ArdatTransferState.class);

        migratedClasses.add(AnnunciationClearEvent.class);
        migratedClasses.add(AnnunciationStatusChangedConsolidatedEvent.class);
        migratedClasses.add(AutoModeState.class);
        migratedClasses.add(BasalRate.class);
        migratedClasses.add(CgmAnalyticsEvent.class);
        migratedClasses.add(Event.class);
        migratedClasses.add(GlucoseRecord.class);
        migratedClasses.add(InsulinDeliverySuspendedRecord.class);
        migratedClasses.add(LowGlucoseSuspendState.class);
        migratedClasses.add(MaxAutoBasalRateChangedRecord.class);
        migratedClasses.add(MaxBolusAmountChangedRecord.class);
        migratedClasses.add(MicroBolus.class);
        migratedClasses.add(ReferenceTimeRecord.class);
        migratedClasses.add(TempBasalRateEndedRecord.class);
        migratedClasses.add(TempBasalRateStartedRecord.class);
        migratedClasses.add(TherapyContext.class);
        migratedClasses.add(TimeChangeRecord.class);

        migratedClasses.add(LastSecureSessionId.class);
        migratedClasses.add(DiagnosticCode.class);
        migratedClasses.add(DevDiagnosticCode.class);
        migratedClasses.add(HttpDiagnosticCode.class);
        migratedClasses.add(IddFeatures.class);
        migratedClasses.add(IddStatus.class);
        migratedClasses.add(DisplayFormat.class);
        migratedClasses.add(PumpAnnunciation.class);
        migratedClasses.add(CgmSessionRunTime.class);
        migratedClasses.add(CgmSessionStartTime.class);
        migratedClasses.add(CgmMeasurement.class);
        migratedClasses.add(BatteryLevel.class);
        migratedClasses.add(SensorBatteryLevel.class);
        migratedClasses.add(CalibrationDataRecord.class);

        migratedClasses.add(CgmTimeOfNextCalibrationRecommended.class);
        migratedClasses.add(CalibrationContext.class);
        migratedClasses.add(SensorDetails.class);
        migratedClasses.add(ActiveBasalRate.class);
        migratedClasses.add(TherapyAlgorithmStates.class);
        migratedClasses.add(InsulinOnBoard.class);

        migratedClasses.add(PumpDataExchangeStatus.class);
        migratedClasses.add(LastSgValueTakenTime.class);

        migratedClasses.add(PumpTime.class);
        // Keys come from Class.getName(), so this nested class is looked up under
        // PumpTimeProviderImpl, a dollar sign, then PhoneTimeRecord. Moving or renaming any listed
        // class changes its key, and a value stored under the old name would no longer be found.
        migratedClasses.add(PumpTimeProviderImpl.PhoneTimeRecord.class);

        migratedClasses.add(UserConsentStatus.class);

        migratedClasses.add(ArdatTransferContext.class);
        migratedClasses.add(ArdatSessionState.class);
        migratedClasses.add(TransferSessionState.class);
        migratedClasses.add(TransferBlocks.class);
        migratedClasses.add(CgmFeature.class);

        migratedClasses.add(HistoryBuffer.class);

        migratedClasses.add(SnapshotAndPeriodicUploadErrorHandler.SnapshotUploadFailureRecord.class);

        migratedClasses.add(AuthenticationFailedPopupSettings.class);

        migratedClasses.add(ServiceLifeState.class);

        migratedClasses.add(PeriodicUploadStatus.class);

        migratedClasses.add(HighLowSgLimits.class);

        migratedClasses.add(PumpDataState.class);

        migratedClasses.add(IncomeBolusData.class);

        migratedClasses.add(HistoryBackFillState.class);

        migratedClasses.add(SnapshotQueueState.class);

    }

    @Override
    protected Completable migrate()
    {
        // andThen subscribes each step only after the one before it completes, so the order shown
        // is the order of writes. The doOnError in each step only logs and passes the error on, so
        // one failing step ends the chain: later steps never run and the returned Completable
        // fails. doOnSubscribe and doOnComplete wrap the whole chain, so the start message is
        // logged once on subscription and the finish message only if every step, the bulk copy
        // included, completes.
        return
            migrateDeviceInfo()
                .andThen(migrateRecoveryContext())
                .andThen(migrateCommunicationStatus())
                .andThen(migrateDeviceId())
                .andThen(migrateConnectionState())
                .andThen(migratePersistentContextBundle())
                .andThen(migrateApiDiscovery())
                .andThen(migrateAllClasses())
                .doOnSubscribe(Migration1To2::logStart)
                .doOnComplete(Migration1To2::logFinish)
                .subscribeOn(SchedulerFactory.io());
    }

    /**
     * The value stored under the ApiDiscovery class name is rewritten as an ApiDiscoveryData built
     * by its one-argument constructor. flatMapCompletable writes only when the read emits a value.
     */
    private Completable migrateApiDiscovery()
    {
        return sourceStore.get(ApiDiscovery.class.getName(), ApiDiscovery.class)
            .doOnSuccess(Migration1To2::logApiDiscovery)
            .map(ApiDiscoveryData::new)
            .doOnSuccess(Migration1To2::logApiDiscoveryData)
            .flatMapCompletable(this::addApiDiscoveryData)
            .doOnError(Migration1To2::logApiDiscoveryError);
    }

    private Completable migrateAllClasses()
    {
        // flatMapCompletable subscribes to every per-class copy at once, with no concurrency
        // limit, and completes when all of them have completed. The first class that fails fails
        // the whole bulk copy and disposes the copies still running, after logClassMigrationError
        // has logged it.
        return Flowable.fromIterable(migratedClasses).flatMapCompletable(this::migrateClass);
    }

    private Completable migrateRecoveryContext()
    {
        // The key is a literal equal to CommunicationRecoveryContext's current fully qualified
        // name. Unlike getName(), it stays fixed if that class is moved.
        return sourceStore.get("com.pririrex.minimed.bl.pump.CommunicationRecoveryContext", CommunicationRecoveryContext.class)
                .doOnSuccess(Migration1To2::logRecoveryContext)
                .flatMapCompletable(this::addRecoveryContext)
                .doOnError(Migration1To2::logRecoveryContextError);
    }

    /**
     * Reads the old state enum and stores a ConnectionState in its place; toConnectionState
     * decides the mapping. Only a read that emits a value leads to a write.
     */
    private Completable migrateConnectionState()
    {
        // This literal names a class in com.pririrex.minimed.bl.pump, while the imported
        // CommunicationState lives in com.pririrex.minimed.migration. The old key must stay as
        // written, whatever the class's current package.
        return sourceStore.get("com.pririrex.minimed.bl.pump.CommunicationState", CommunicationState.class)
            .doOnSuccess(Migration1To2::logCommunicationState)
            .map(Migration1To2::toConnectionState)
            .doOnSuccess(Migration1To2::logConnectionState)
            .flatMapCompletable(this::addConnectionState)
            .doOnError(Migration1To2::logConnectionStateError);
    }

    /**
     * Reads the value stored under an old pump-package key as the SDK CommunicationStatus type and
     * writes it unchanged. The key is a literal because it names a different class from the type
     * now read.
     */
    private Completable migrateCommunicationStatus()
    {
        // The same stored CommunicationStatus is read a second time in
        // migratePersistentContextBundle, where it goes into the SDK's persistent bundle.
        return sourceStore.get("com.pririrex.minimed.bl.pump.CommunicationStatus", CommunicationStatus.class)
            .doOnSuccess(Migration1To2::logCommunicationStatus)
            .flatMapCompletable(this::addCommunicationStatus)
            .doOnError(Migration1To2::logCommunicationStatusError);
    }

    /**
     * Unlike the other steps, this one reads from preferenceStore. The raw device id string kept
     * under KEY_PUMP_DEVICE_ID is wrapped in a DeviceId before it is written to entityRepository.
     */
    private Completable migrateDeviceId()
    {
        return preferenceStore.get("KEY_PUMP_DEVICE_ID", String.class)
            .doOnSuccess(Migration1To2::logDeviceId)
            .map(DeviceId::new)
            .flatMapCompletable(this::addDeviceId)
            .doOnError(Migration1To2::logDeviceIdError);
    }



    /**
     * The literal key names a DeviceInfo class in the pump exchange model package, while the value
     * is read as the SDK DeviceInfo type. getName() of the imported class would therefore give a
     * different key.
     */
    private Completable migrateDeviceInfo()
    {
        return sourceStore.get("com.pririrex.minimed.data.pump.ble.exchange.model.DeviceInfo", DeviceInfo.class)
            .doOnSuccess(Migration1To2::logDeviceInfo)
            .flatMapCompletable(this::addDeviceInfo)
            .doOnError(Migration1To2::logDeviceInfoError);
    }

    // Builds the SDK persistent context bundle from the stored status and associated pump
    private Completable migratePersistentContextBundle()
    {
        // combineLatest emits only after both sources have emitted, and each read yields at most
        // one value, so at most one bundle is built and written. If either value is missing,
        // combineLatest completes without emitting and nothing is written; an error from either
        // read fails the step. flatMapSingle stores the bundle, and ignoreElements keeps only
        // completion or error.
        return Flowable.combineLatest(
            sourceStore.get("com.pririrex.minimed.bl.pump.CommunicationStatus", CommunicationStatus.class)
                .doOnSuccess(Migration1To2::logPersistentStatus)
                .toFlowable()
            ,
            sourceStore.get(AssociatedPumpInfo.class.getName(), AssociatedPumpInfo.class)
                .doOnSuccess(Migration1To2::logPersistentPumpInfo)
                .map(Migration1To2::toPersistentPumpInfo)
                .toFlowable()
            ,
            Migration1To2::toPersistentBundle
        )
            .doOnNext(Migration1To2::logPersistentBundle)
            .flatMapSingle(entityRepository::add)
            .ignoreElements()
            .doOnError(Migration1To2::logPersistentBundleError);
    }


    private Completable migrateClass(Class<?> clazz)
    {
        // Reads under Class.getName() with that same class as the type, and addObject hands the
        // value to entityRepository without any conversion.
        return sourceStore.get(clazz.getName(), clazz)
            .doOnSuccess(o -> logMigrateClass(clazz, o))
            .flatMapCompletable(this::addObject)
            .doOnError(r -> logClassMigrationError(clazz, r));
    }


    /**
     * The Disposable parameter only lets this method serve as the doOnSubscribe consumer; it is
     * not used.
     */
    private static void logStart(Disposable d)
    {
        log.debug("Started migration from database version 1 to 2.");
    }

    /**
     * Reached only when every step chained in migrate() has completed.
     */
    private static void logFinish()
    {
        log.debug("Finished migration from database version 1 to 2.");
    }

    private static void logApiDiscovery(ApiDiscovery apiDiscovery)
    {
        log.debug("migrateApiDiscovery(): {}.", apiDiscovery);
    }

    private static void logApiDiscoveryData(ApiDiscoveryData apiDiscovery)
    {
        log.debug("migrateApiDiscovery(): {}.", apiDiscovery);
    }

    /**
     * The throwable is the last argument after a single placeholder, so SLF4J logs it with its
     * stack trace instead of formatting it into the message.
     */
    private static void logClassMigrationError(Class<?> clazz, Throwable throwable)
    {
        log.warn("Migrate class: {} failed: ", clazz, throwable);
    }

    /**
     * Logs the whole copied value at debug level, with the class first so entries from the
     * concurrent bulk copy can be told apart.
     */
    private static void logMigrateClass(Class<?> clazz, Object o)
    {
        log.debug("Migrate class: {} with value: {}.", clazz, o);
    }

    private static void logApiDiscoveryError(Throwable throwable)
    {
        log.warn("migrateApiDiscovery() Error: ", throwable);
    }

    private static void logRecoveryContext(CommunicationRecoveryContext recoveryContext)
    {
        log.debug("migrateCommunicationRecoveryContext(): {}.", recoveryContext);
    }

    private static void logRecoveryContextError(Throwable throwable)
    {
        log.warn("migrateCommunicationRecoveryContext() Error: ", throwable);
    }

    private static void logConnectionState(ConnectionState connectionState)
    {
        log.debug("migrateCommunicationStateToConnectionState(): {}.", connectionState);
    }

    /**
     * Shares its message prefix with logConnectionState, so the old state and its mapped
     * connection state appear in the log under the same step name.
     */
    private static void logCommunicationState(CommunicationState communicationState)
    {
        log.debug("migrateCommunicationStateToConnectionState(): {}.", communicationState);
    }

    private static void logConnectionStateError(Throwable throwable)
    {
        log.warn("migrateCommunicationStateToConnectionState() Error: ", throwable);
    }

    private static void logCommunicationStatus(CommunicationStatus communicationStatus)
    {
        log.debug("migrateCommunicationStatus(): {}.", communicationStatus);
    }

    private static void logCommunicationStatusError(Throwable throwable)
    {
        log.warn("migrateCommunicationStatus() Error: ", throwable);
    }

    private static void logDeviceId(String deviceId)
    {
        log.debug("migrateDeviceId(): {}.", deviceId);
    }

    private static void logDeviceIdError(Throwable throwable)
    {
        log.warn("migrateDeviceId() Error: ", throwable);
    }

    private static void logDeviceInfo(DeviceInfo deviceInfo)
    {
        log.debug("migrateDeviceInfo(): {}.", deviceInfo);
    }

    private static void logDeviceInfoError(Throwable throwable)
    {
        log.warn("migrateDeviceInfo() Error: ", throwable);
    }

    private static void logPersistentBundle(Object persistentBundle)
    {
        // The message is built by string concatenation, so the bundle's toString() runs even when
        // debug logging is disabled.
        log.debug("migratePersistentContextBundle(): " + persistentBundle);
    }

    private static void logPersistentBundleError(Throwable throwable)
    {
        log.warn("migratePersistentContextBundle() Error: " + throwable);
    }

    /**
     * The fully qualified parameter type is the same CommunicationStatus class imported at the top
     * of the file.
     */
    private static void logPersistentStatus(com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.CommunicationStatus communicationStatus)
    {
        log.debug("migratePersistentContextBundle(): {}.", communicationStatus);
    }

    private static void logPersistentPumpInfo(AssociatedPumpInfo pumpInfo)
    {
        log.debug("migratePersistentContextBundle(): {}.", pumpInfo);
    }

    /**
     * Copies the MAC address and device info of the associated pump into the version 2 PumpInfo
     * that goes into the persistent bundle.
     */
    private static PumpInfo toPersistentPumpInfo(AssociatedPumpInfo associatedPumpInfo)
    {
        return new PumpInfo(
            associatedPumpInfo.getMacAddress(),
            associatedPumpInfo.getDeviceInfo()
        );
    }

    /**
     * RESUMED maps to CONNECTED, and every other CommunicationState constant maps to DISCONNECTED.
     * The old state therefore collapses to two values.
     */
    private static ConnectionState toConnectionState(CommunicationState communicationState)
    {
        return communicationState.equals(CommunicationState.RESUMED) ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED;
    }

    /**
     * Returns Object so it fits as combineLatest's combiner for the two reads. The third Bundle
     * argument is always passed as null here.
     */
    private static Object toPersistentBundle(
        com.pririrex.minimed.ngpsdk.connect.pump.connectionmanager.model.CommunicationStatus communicationStatus,
        PumpInfo pumpInfo
    )
    {
        return new PersistentContext.Bundle(communicationStatus, pumpInfo, null);
    }

    /**
     * Serves the bulk copy for values of any listed class. The result of add is dropped, and only
     * completion or error is passed on.
     */
    private CompletableSource addObject(Object object)
    {
        return entityRepository.add(object).ignoreElement();
    }

    /**
     * Does the same as addObject but takes a typed parameter, so a method reference to it fits the
     * typed read it follows; the helpers below follow the same pattern.
     */
    private CompletableSource addRecoveryContext(CommunicationRecoveryContext recoveryContext)
    {
        return entityRepository.add(recoveryContext).ignoreElement();
    }

    /**
     * Receives the ConnectionState already mapped by toConnectionState, not the raw stored enum.
     */
    private CompletableSource addConnectionState(ConnectionState connectionState)
    {
        return entityRepository.add(connectionState).ignoreElement();
    }

    /**
     * Writes the status read by migrateCommunicationStatus; the bundle step stores the same value
     * again inside PersistentContext.Bundle.
     */
    private CompletableSource addCommunicationStatus(CommunicationStatus communicationStatus)
    {
        return entityRepository.add(communicationStatus).ignoreElement();
    }

    /**
     * Receives the DeviceId built from the preference string, so the write target stores the
     * wrapper type rather than a plain String.
     */
    private CompletableSource addDeviceId(DeviceId deviceId)
    {
        return entityRepository.add(deviceId).ignoreElement();
    }

    /**
     * Writes the device info read under its old literal key, now as the SDK DeviceInfo type.
     */
    private CompletableSource addDeviceInfo(DeviceInfo deviceInfo)
    {
        return entityRepository.add(deviceInfo).ignoreElement();
    }

    /**
     * Writes the converted ApiDiscoveryData. The old ApiDiscovery value is not written to
     * entityRepository by this step.
     */
    private CompletableSource addApiDiscoveryData(ApiDiscoveryData apiDiscoveryData)
    {
        return entityRepository.add(apiDiscoveryData).ignoreElement();
    }
}
