/*
 * Gates pump and backend communication on the device configuration status. A trigger processor
 * drives a switchMap onto the configuration monitor. Each result passes through a transformer that
 * turns a user-accepted untested status into SUPPORTED, and handleConfigurationStatus then
 * publishes it and starts or stops the worker service, backend and firmware update engine, wiping
 * app data for some statuses. Separate subscriptions follow the worker service life state, the
 * user consent status and, on matched manufacturers, power save mode, storing results in the typed
 * repository. Each subscription sits in a nullable Disposable field, so subscribe calls do nothing
 * until the matching dispose call clears it.
 */
package app.devicestatus

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import com.pririrex.minimed.bl.appsetup.LansaLiaManager
import com.pririrex.minimed.bl.configmonitor.DeviceConfigurationMonitor
import com.pririrex.minimed.bl.notification.AnnunciationType
import com.pririrex.minimed.bl.notification.NotificationSpec
import com.pririrex.minimed.bl.notification.Notifier
import com.pririrex.minimed.data.syvador.model.UserConsentStatus
import com.pririrex.minimed.data.repository.TypedRepository
import com.pririrex.minimed.data.utilities.PowerSaveMode
import com.pririrex.minimed.data.utilities.PowerSaveModeDialogShownStatus
import com.pririrex.minimed.service.ServiceLifeState
import com.pririrex.minimed.service.WorkerService
import app.di.controller.FotaSession
import app.di.session.ConsentStatusMonitor
import app.firmwareupdate.DiagnosticLogsController
import app.firmwareupdate.ServiceLifecycle
import app.platform.Clock
import app.text.FileUtils
import app.platform.PowerSaveModeMonitor
import io.reactivex.Single
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import java.util.concurrent.TimeUnit

/**
 * Controller class responsible for enforcing the security compliance of the current device configuration.
 *
 * 1. Subscribes to [DeviceConfigurationMonitor] in order to be notified in case of any non-compliant device
 * configuration.
 * 2. Prevents any form of communication with the pump if the device configuration is insecure.
 */
@Suppress("LongParameterList")
internal open class ConfigurationStatusHandler(
    private val context: Context,
    private val appSetupDataModel: LansaLiaManager,
    private val workerServiceWrapper: DiagnosticLogsController,
    private val backendServiceWrapper: ServiceLifecycle,
    private val firmwareUpdateEngine: FotaSession,
    private val deviceConfigurationMonitor: DeviceConfigurationMonitor,
    private val consentStatusMonitor: ConsentStatusMonitor,
    private val powerSaveModeChecker: PowerSaveModeMonitor,
    private val identityRepository: TypedRepository,
    private val notifier: Notifier,
    private val configurationStatusTextsProvider: ConfigurationStatusTextProvider,
    private val localTimeProvider: Clock
) {

    companion object Companion {
        private val logger = org.slf4j.LoggerFactory.getLogger("ForbiddenDeviceConfigStatusPreventer")
    }

    /**
     * Elapsed-realtime value recorded each time a configuration check is triggered. It starts at
     * 0, so the first delayedConfigurationCheck treats the whole time since boot as elapsed and
     * triggers a check if the status subscription is active.
     */
    private var lastCheckTimeMs = 0L

    /**
     * Non-null while the configuration status subscription is active. subscribeConfigurationStatus
     * returns early while it is set, and delayedConfigurationCheck only triggers a fresh check
     * while it is set.
     */
    private var configStatusDisposable: io.reactivex.disposables.Disposable? = null
    /**
     * Set by its subscribe method and cleared only by the matching dispose method. A stream that
     * errors or completes therefore leaves the field set, which blocks resubscription until it is
     * disposed.
     */
    private var workerServiceDisposable: io.reactivex.disposables.Disposable? = null
    /**
     * Set the first time observeConsentMonitor runs, which happens for handled statuses that keep
     * consent monitoring going; unsupported and rooted statuses dispose it instead.
     */
    private var consentDisposable: io.reactivex.disposables.Disposable? = null
    /**
     * Stays null on devices whose manufacturer is not matched in subscribePowerSaveMode.
     */
    private var powerSaveDisposable: io.reactivex.disposables.Disposable? = null

    /**
     * Holds the last handled status and replays it to new subscribers. Its current value is what
     * isCommunicationAllowed and getConfigurationStatus read, and it is null until the first
     * status is handled.
     */
    private val configurationStatusSubject: io.reactivex.processors.BehaviorProcessor<DeviceConfigurationMonitor.ConfigurationStatus> =
        io.reactivex.processors.BehaviorProcessor.create()
    /**
     * Delivers only statuses handled after subscription. A caller of delayedConfigurationCheck
     * that started a new check therefore waits for a new result instead of receiving the stale
     * one.
     */
    private val configurationStatusRelay: io.reactivex.processors.PublishProcessor<DeviceConfigurationMonitor.ConfigurationStatus> =
        io.reactivex.processors.PublishProcessor.create()
    // Each emitted item starts a new device configuration check.
    private val backendStartTrigger = io.reactivex.processors.BehaviorProcessor.createDefault(Unit)

    /**
     * Disposes the configuration, worker service, consent and power save subscriptions. Each
     * dispose method tolerates an already-null field, so repeated calls only repeat the null
     * checks.
     */
    fun disposeAll() {
        disposeConfigStatusSubscription()
        disposeWorkerServiceSubscription()
        disposeConsentMonitor()
        disposePowerSaveSubscription()
    }

    private fun disposePowerSaveSubscription() {
        powerSaveDisposable?.dispose()
        powerSaveDisposable = null
    }

    private fun disposeConsentMonitor() {
        consentDisposable?.dispose()
        consentDisposable = null
    }

    /**
     * The last handled status and the monitor's current compliance flag must both allow
     * communication. The elvis operator binds tighter than &&, so with no status handled yet the
     * left side is false and nothing starts before the first check finishes.
     */
    private fun isCommunicationAllowed(): Boolean {
        val status = configurationStatusSubject.value
        return status?.isCommunicationAllowed ?: false && deviceConfigurationMonitor.isSecurityCompliant
    }

    /**
     * Posts the status notification under the same id that handleConfigurationStatus cancels.
     * Errors from building the texts or posting are logged and swallowed, so the stop step chained
     * after this in handleUnsupportedStatus still runs. Nothing happens until it is subscribed.
     */
    private fun notifyConfigurationCompletable(status: DeviceConfigurationMonitor.ConfigurationStatus): Completable =
        Completable
            .fromAction {
                val configurationStatusTexts = configurationStatusTextsProvider.getStatusTexts(context, status)
                notifier.show(
                    NotificationSpec(
                        7777,
                        NotificationSpec.ContentType.MESSAGE,
                        AnnunciationType.STATUS,
                        configurationStatusTexts.header,
                        configurationStatusTexts.message,
                        System.currentTimeMillis(),
                        false,
                        NotificationSpec.LayoutType.DEFAULT_ERROR_ACTION
                    ),
                    7777
                )
            }
            .doOnComplete { logger.debug("Posted notification about {}.", status) }
            .doOnError { logger.error("Failed to post notification!", it) }
            .onErrorComplete()

    /**
     * Triggers a new configuration check if more than 800 ms passed since the previous one and the configuration
     * status is monitored; otherwise replays the last handled status.
     */
    fun delayedConfigurationCheck(): Flowable<DeviceConfigurationMonitor.ConfigurationStatus> {
        // The elapsed time is computed on subscription, not when this method is called. Example:
        // last check at 5,000 ms and now 5,600 ms gives 600, which is not above 800, so the last
        // status is replayed. At 6,000 ms it gives 1,000, and a new check is triggered if the
        // subscription exists.
        return Single.fromCallable { localTimeProvider.getElapsedRealtime() - lastCheckTimeMs }
            .flatMapPublisher { elapsedTimeMs ->
                if (elapsedTimeMs > 800L && configStatusDisposable != null) {
                    logger.debug(
                        "Trigger device configuration check. Elapsed time since previous check: {} ms.",
                        elapsedTimeMs
                    )
                    // The subscription chain resets lastCheckTimeMs and restarts monitoring
                    // through its switchMap. The caller then receives the next handled status,
                    // from this check or from any other source such as
                    // acceptUserConfigurationStatus.
                    backendStartTrigger.onNext(Unit)
                    configurationStatusRelay
                } else {
                    logger.debug(
                        "Don't trigger device configuration check. Elapsed time since previous check: {} ms.",
                        elapsedTimeMs
                    )
                    // Replays the last handled status at once, or emits nothing until one is
                    // handled. This branch also runs after the configuration subscription was
                    // disposed by an unsupported or rooted status, so that final status keeps
                    // being replayed.
                    configurationStatusSubject
                }
            }
    }

    /**
     * Exposes the replaying processor directly. Subscribers get the latest handled status
     * immediately and every later one, and the stream does not complete on its own.
     */
    open fun getConfigurationStatusStream(): Flowable<DeviceConfigurationMonitor.ConfigurationStatus> {
        return configurationStatusSubject
    }

    @SuppressLint("CheckResult")
    fun acceptUserConfigurationStatus(status: DeviceConfigurationMonitor.ConfigurationStatus) {
        // Statuses that already allow communication, and UNTESTED_DEVICE, can be accepted; any
        // other status is ignored. The original status is stored so that
        // configurationStatusTransformer can later turn the same untested status from the monitor
        // into SUPPORTED.
        if (status.isCommunicationAllowed || status == DeviceConfigurationMonitor.ConfigurationStatus.UNTESTED_DEVICE) {
            logger.debug("Configuration status {} was accepted by the user.", status)
            // The accepted status is handled as a supported one.
            handleConfigurationStatus(DeviceConfigurationMonitor.ConfigurationStatus.SUPPORTED)
            // The write runs asynchronously on the io scheduler and is not awaited, so a check
            // started right afterwards may still read the previously saved status.
            saveConfigurationStatus(status)
        }
    }

    /**
     * Starts communication with the pump only if communication is allowed and the pump pairing step is completed.
     */
    open fun startWorkerServiceIfAllowed() {
        // Reads the last handled status, so handleConfigurationStatus must publish a status before
        // calling this.
        val isCommunicationAllowed = isCommunicationAllowed()
        val isPairPumpLansaLiaStepCompleted = appSetupDataModel.isPumpPaired()

        if (isCommunicationAllowed && isPairPumpLansaLiaStepCompleted) {
            logger.debug("Stating WorkerService for pump communication.")
            // OK to communicate
            workerServiceWrapper.startWorkerService()
            // After the worker service starts, the backend is started or stopped according to the
            // stored consent status.
            handleConsentStatus()
        } else {
            logger.debug(
                "Communication is not resumed. Communication allowed: {}. " +
                    "Pair pump startup wizard step completed: {}.",
                isCommunicationAllowed,
                isPairPumpLansaLiaStepCompleted
            )
        }
    }

    /**
     * The worker life state is followed first. The configuration subscription then begins, and
     * because the trigger processor starts with a default item, the first check starts
     * immediately. Power save monitoring is added last.
     */
    fun subscribeAll() {
        subscribeWorkerServiceState()
        subscribeConfigurationStatus()
        subscribePowerSaveMode()
    }

    fun subscribeConfigurationStatus() {

        // Keeps a single subscription; a second call while one is active does nothing.
        if (configStatusDisposable != null) {
            return
        }

        // switchMap drops the previous monitor stream whenever a new trigger arrives, so only the
        // latest check's statuses reach the transformer and then handleConfigurationStatus. An
        // error from the monitor or transformer ends the chain, but the field stays set, so the
        // chain is not restarted until disposeConfigStatusSubscription runs.
        configStatusDisposable =
            backendStartTrigger
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnNext {
                    // Recorded when the trigger is processed, before the monitor is queried, so
                    // the 800 ms window in delayedConfigurationCheck counts from the start of the
                    // check.
                    lastCheckTimeMs = localTimeProvider.getElapsedRealtime()
                }
                .switchMap { deviceConfigurationMonitor.observeConfigurationStatus() }
                .compose(configurationStatusTransformer())
                .subscribe(
                    { handleConfigurationStatus(it) },
                    {
                        logger.error("An error occurred while monitoring the device configuration status.", it)
                    }
                )
    }

    fun subscribePowerSaveMode() {
        // Returns if already monitoring. On unmatched manufacturers no subscription is made and
        // the field stays null, so each call checks the manufacturer again.
        if (powerSaveDisposable != null) {
            return
        }
        // Power save mode is monitored only on OnePlus devices.
        else if (OnePlusManufacturers.isOnePlus(Build.MANUFACTURER)) {
            // Each emitted mode is compared with the stored mode and written to the repository by
            // handlePowerSaveMode on the io scheduler.
            powerSaveDisposable =
                powerSaveModeChecker.observeMode()
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(
                        { handlePowerSaveMode(it) },
                        {
                            logger.error(
                                "An error occurred while monitoring the battery " + "optimization status.",
                                it
                            )
                        }
                    )
        }
    }

    fun subscribeWorkerServiceState() {
        if (workerServiceDisposable != null) {
            return
        }

        // A DESTROYED state expands to DESTROYED, a resume attempt after 10 s, and NOT_RESTARTED
        // 20 s after that. switchMap cancels this sequence when any new life state arrives: for
        // example, another state at t=5 s cancels the resume. serialize and distinctUntilChanged
        // then drop repeated equal states. The timers run on RxJava's computation scheduler, which
        // is where the resume attempt runs.
        workerServiceDisposable = WorkerService
            .observeLifeState()
            .switchMap { state ->
                if (state == ServiceLifeState.DESTROYED) {
                    // Try to resume communication after 10 s, then report NOT_RESTARTED 20 s later
                    // unless a new life state arrives first.
                    Flowable
                        .just(state)
                        .concatWith(
                            Completable
                                .timer(10L, TimeUnit.SECONDS)
                                .andThen(Completable.fromAction { startWorkerServiceIfAllowed() })
                                .doOnError { logger.warn("Cannot resume communication: ", it) }
                                .onErrorComplete()
                        )
                        .concatWith(
                            Flowable
                                .just(ServiceLifeState.NOT_RESTARTED)
                                .delay(
                                    20L,
                                    TimeUnit.SECONDS
                                )
                        )
                } else {
                    // Other states pass straight through and replace any pending resume sequence.
                    Flowable.just(state)
                }
            }
            .serialize()
            .distinctUntilChanged()
            .flatMap { lifeState -> identityRepository.add(lifeState).toFlowable() }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(
                {
                    // Logs the value returned by the repository write for each distinct life
                    // state. Repeated equal states are dropped before the write, so they are not
                    // stored twice.
                    logger.debug("WorkerService life state: {}.", it)
                },
                { logger.warn("WorkerService life state observable emitted error.", it) },
                { logger.warn("WorkerService life state observable completed.") }
            )
    }

    /**
     * The directory is resolved when this method is called, but deletion happens only on
     * subscription. It targets the parent of the files directory, which is the whole app-private
     * data directory. Failures are logged and swallowed, so callers always see completion.
     */
    fun clearInternalAppData(): Completable {
        val appTopDirectory = context.filesDir.parentFile
        return Completable
            .fromAction { FileUtils.delete(appTopDirectory) }
            .doOnSubscribe { logger.debug("Removing internal application data from an unsecured/unsupported device.") }
            .doOnComplete { logger.debug("Successfully cleared internal app data in {}.", appTopDirectory) }
            .doOnError { logger.error("Failed to clear internal app data in {}.", appTopDirectory) }
            .onErrorComplete()
    }

    /**
     * Forces the pump communication to stop.
     */
    private fun stopPumpCommunication(): Completable {
        // Stops the backend, closes the firmware update engine, then stops the worker service, in
        // that order. Each earlier step swallows its own error so that later steps still run, and
        // the outer onErrorComplete swallows a failure of the worker service stop.
        return Completable
            .fromAction { backendServiceWrapper.stop() }
            .doOnComplete { logger.debug("Initiated Backend Sync Engine stopping.") }
            .doOnError { logger.error("Cannot initiate Backend Sync Engine stopping!", it) }
            .onErrorComplete()
            .andThen(stopFirmwareUpdateEngine())
            .andThen(workerServiceWrapper.stopWorkerService())
            .doOnComplete { logger.debug("Pump communication successfully stopped.") }
            .doOnError { logger.warn("Cannot stop pump communication!", it) }
            .onErrorComplete()
    }

    /**
     * Used inside stopPumpCommunication and alone for SECURE_SCREEN_LOCK_DISABLED; a failing close
     * is logged and then completes.
     */
    private fun stopFirmwareUpdateEngine(): Completable =
        Completable
            .fromAction { firmwareUpdateEngine.close() }
            .doOnComplete { logger.debug("Firmware update engine successfully stopped.") }
            .doOnError { logger.warn("Cannot stop Firmware update engine!", it) }
            .onErrorComplete()

    @SuppressLint("CheckResult")
    private fun handleUnsupportedStatus(
        status: DeviceConfigurationMonitor.ConfigurationStatus,
        shouldClearInternalAppData: Boolean
    ) {
        // The notification and the stop run only when the pump is paired or the worker service is
        // running; otherwise the filter empties the result. Because the notify and stop steps
        // never error, toSingleDefault emits the clear flag in either case. Example: pump
        // unpaired, service stopped, flag true gives no notification, but app data is still
        // cleared. Runs detached on the io scheduler.
        Single
            .fromCallable {
                appSetupDataModel.isPumpPaired() ||
                    WorkerService.isRunning(context)
            }
            .filter { it }
            .flatMapCompletable { notifyConfigurationCompletable(status).andThen(stopPumpCommunication()) }
            .toSingleDefault(shouldClearInternalAppData)
            .filter { it }
            .flatMapCompletable { clearInternalAppData() }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe()
    }

    /**
     * Applies the same gate as startWorkerServiceIfAllowed to the backend. It is reached only from
     * handleConsentStatus, when the stored consent is ACCEPTED.
     */
    private fun startBackendIfAllowed() {
        val isCommunicationAllowed = isCommunicationAllowed()
        val isPairPumpLansaLiaStepCompleted = appSetupDataModel.isPumpPaired()
        if (isCommunicationAllowed && isPairPumpLansaLiaStepCompleted) {
            logger.debug("Stating backend communication.")
            // OK to communicate
            backendServiceWrapper.start()
        } else {
            logger.debug(
                "Backend engine is not resumed. Communication allowed: {}. " +
                    "Pair pump startup wizard step completed: {}.",
                isCommunicationAllowed,
                isPairPumpLansaLiaStepCompleted
            )
        }
    }

    @SuppressLint("CheckResult")
    private fun saveConfigurationStatus(status: DeviceConfigurationMonitor.ConfigurationStatus) {
        // Overwrites the stored configuration status that configurationStatusTransformer compares
        // against. The write runs detached on the io scheduler.
        identityRepository.add(status)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(
                { logger.debug("Mobile configuration status is stored: {}.", it) },
                { logger.error("Failed to store mobile configuration status!") }
            )
    }

    @SuppressLint("CheckResult")
    private fun handleConsentStatus() {
        // A missing stored consent counts as ACCEPTED. There is no explicit scheduler, so the
        // callback runs wherever the repository emits.
        identityRepository.get(UserConsentStatus::class.java)
            .defaultIfEmpty(UserConsentStatus.ACCEPTED)
            .subscribe({ status ->
                if (status == UserConsentStatus.ACCEPTED) {
                    startBackendIfAllowed()
                } else {
                    // Without consent, the backend is stopped only when the pump is paired or the
                    // worker service is running. This branch leaves the worker service itself
                    // running.
                    if (appSetupDataModel.isPumpPaired() ||
                        WorkerService.isRunning(context)
                    ) {
                        logger.debug("Stop backend engine")
                        backendServiceWrapper.stop()
                    }
                }
            }, { logger.error("Failed to read user consent status!", it) })
    }

    /**
     * Started from handleConfigurationStatus and disposed for unsupported or rooted statuses; the
     * guard keeps a single subscription.
     */
    private fun observeConsentMonitor() {
        if (consentDisposable != null) {
            return
        }

        // distinctUntilChanged suppresses repeated equal consent values. The emitted value itself
        // is not used: handleConsentStatus reads the stored one again.
        consentDisposable = consentStatusMonitor.observeUserConsentStatus()
            .distinctUntilChanged()
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(
                { handleConsentStatus() },
                {
                    logger.error("An error occurred while monitoring the consent status.", it)
                }
            )
    }

    private fun handleConfigurationStatus(status: DeviceConfigurationMonitor.ConfigurationStatus) {
        logger.debug("Handling configuration status: {}.", status)

        // Both processors are updated before any action, so isCommunicationAllowed inside
        // startWorkerServiceIfAllowed sees this status, and relay subscribers from
        // delayedConfigurationCheck receive it.
        configurationStatusSubject.onNext(status)
        configurationStatusRelay.onNext(status)
        when (status) {
            DeviceConfigurationMonitor.ConfigurationStatus.SUPPORTED,
            DeviceConfigurationMonitor.ConfigurationStatus.UNTESTED_SOFTWARE -> {
                // Communication still starts only if this status's own isCommunicationAllowed flag
                // and the monitor's compliance flag allow it.
                val isPairPumpLansaLiaStepCompleted = appSetupDataModel.isPumpPaired()

                if (!isPairPumpLansaLiaStepCompleted) {
                    // Cancel the configuration status notification while the pump is not paired.
                    notifier.cancel(7777)
                }

                startWorkerServiceIfAllowed()
                observeConsentMonitor()
            }

            DeviceConfigurationMonitor.ConfigurationStatus.UNTESTED_DEVICE -> {
                // Stops communication if the pump is paired or the service is running, without
                // wiping data. acceptUserConfigurationStatus can later turn this into SUPPORTED.
                handleUnsupportedStatus(status, false)
                observeConsentMonitor()
            }

            DeviceConfigurationMonitor.ConfigurationStatus.CONNECTION_ERROR -> {
                // Removing the saved status means a previously accepted untested status is no
                // longer replaced by SUPPORTED in configurationStatusTransformer.
                removeSavedConfigurationStatus()
                handleUnsupportedStatus(status, false)
                observeConsentMonitor()
            }

            DeviceConfigurationMonitor.ConfigurationStatus.UNSUPPORTED_OS,
            DeviceConfigurationMonitor.ConfigurationStatus.UNSUPPORTED_DEVICE -> {
                // The saved acceptance is cleared. Disposing the configuration subscription from
                // inside its own onNext ends further checks, so delayedConfigurationCheck replays
                // this status from then on.
                removeSavedConfigurationStatus()

                // Stop monitoring the configuration and consent status.
                disposeConfigStatusSubscription()
                disposeConsentMonitor()

                // Stop communication and clear the internal app data.
                handleUnsupportedStatus(status, true)
            }

            // Unlike the unsupported cases, the saved status is kept, but data is still wiped
            // through handleUnsupportedStatus.
            DeviceConfigurationMonitor.ConfigurationStatus.ROOTED -> {
                // Stop monitoring the configuration and consent status.
                disposeConfigStatusSubscription()
                disposeConsentMonitor()

                handleUnsupportedStatus(status, true)
            }

            DeviceConfigurationMonitor.ConfigurationStatus.DEVELOPER_OPTIONS_ENABLED -> {
                // Stop communication but keep the app data.
                handleUnsupportedStatus(status, false)
                observeConsentMonitor()
            }

            // The worker service and backend keep running. The status is already published, so
            // isCommunicationAllowed reflects its own flag.
            DeviceConfigurationMonitor.ConfigurationStatus.SECURE_SCREEN_LOCK_DISABLED -> {
                // Only the firmware update engine is stopped.
                stopFirmwareUpdateEngine().subscribe()
                observeConsentMonitor()
            }

            else -> {}
        }
    }

    @SuppressLint("CheckResult")
    private fun removeSavedConfigurationStatus() {
        // Deletes the stored status of this type, which is the same entry that
        // saveConfigurationStatus writes and configurationStatusTransformer reads.
        identityRepository.delete(DeviceConfigurationMonitor.ConfigurationStatus::class.java)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(
                { logger.debug("Saved mobile configuration status was removed.") },
                { logger.error("Failed to remove saved mobile configuration status!") }
            )
    }

    @SuppressLint("CheckResult")
    private fun handlePowerSaveMode(mode: PowerSaveMode) {
        // A missing stored mode counts as disabled, so the first ENABLED reading is treated as a
        // change. Example: no stored mode, new ENABLED and no dialog status stores ENABLED and
        // sets DIALOG_NEED_TO_SHOW. A repeated equal mode stores nothing.
        identityRepository.get(PowerSaveMode::class.java)
            .toSingle(PowerSaveMode.POWER_SAVE_MODE_DISABLED)
            .filter { it != mode }
            .flatMapCompletable {
                identityRepository.add(mode)
                    .flatMap {
                        identityRepository
                            .get(PowerSaveModeDialogShownStatus::class.java)
                            .toSingle(PowerSaveModeDialogShownStatus.DIALOG_NO_NEED_TO_SHOW)
                    }
                    .filter { it != PowerSaveModeDialogShownStatus.DIALOG_DO_NOT_SHOW_AGAIN }
                    .flatMapCompletable {
                        // DIALOG_DO_NOT_SHOW_AGAIN is never overwritten. Otherwise, enabling
                        // requests the dialog and disabling withdraws the request.
                        identityRepository.add(
                            if (mode == PowerSaveMode.POWER_SAVE_MODE_ENABLED) {
                                PowerSaveModeDialogShownStatus.DIALOG_NEED_TO_SHOW
                            } else {
                                PowerSaveModeDialogShownStatus.DIALOG_NO_NEED_TO_SHOW
                            }
                        ).ignoreElement()
                    }
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(
                { logger.debug("Power save mode is stored: {}.", mode) },
                { logger.error("Failed to store power save mode!") }
            )
    }

    /**
     * Disposes the configuration status subscription.
     */
    fun disposeConfigStatusSubscription() {
        // The trigger processor is left intact, so a later subscribeConfigurationStatus replays
        // its latest item and starts a check right away.
        configStatusDisposable?.dispose()
        configStatusDisposable = null
    }

    /**
     * Disposes the WorkerService life state subscription.
     */
    fun disposeWorkerServiceSubscription() {
        // Also cancels any pending resume attempt or NOT_RESTARTED timer from a DESTROYED state.
        workerServiceDisposable?.dispose()
        workerServiceDisposable = null
    }

    /**
     * Returns the last handled configuration status, or `null` if none has been handled yet.
     */
    fun getConfigurationStatus(): DeviceConfigurationMonitor.ConfigurationStatus? {
        return configurationStatusSubject.value
    }

    /**
     * Replaces an untested configuration status that the user has already accepted with a supported status.
     */
    private fun configurationStatusTransformer():
        FlowableTransformer<DeviceConfigurationMonitor.ConfigurationStatus, DeviceConfigurationMonitor.ConfigurationStatus> {

        // switchMapSingle cancels a pending repository lookup when a newer status arrives, so only
        // the latest status is emitted. Example: with UNTESTED_DEVICE saved, a monitor
        // UNTESTED_DEVICE becomes SUPPORTED, while UNTESTED_SOFTWARE passes unchanged. With
        // nothing saved, toSingle emits the original status.
        return FlowableTransformer { it ->
            it.switchMapSingle { status ->
                when (status) {
                    DeviceConfigurationMonitor.ConfigurationStatus.UNTESTED_SOFTWARE,
                    DeviceConfigurationMonitor.ConfigurationStatus.UNTESTED_DEVICE -> {
                        identityRepository.get(DeviceConfigurationMonitor.ConfigurationStatus::class.java)
                            .map { sameConfigurationStatusAccepted ->
                                if (sameConfigurationStatusAccepted == status) {
                                    logger.debug(
                                        "Configuration status $status has " +
                                            "already been accepted by the user. Replaced with a supported status."
                                    )
                                    DeviceConfigurationMonitor.ConfigurationStatus.SUPPORTED
                                } else {
                                    status
                                }
                            }
                            .toSingle(status)
                    }

                    else -> Single.just(status)
                }
            }
        }
    }
}
