/*
 * Runs the steps of a firmware update one at a time, each behind a start call that succeeds only
 * while the engine state is IDLE and then moves the state to that step. Each step's use-case
 * stream is cut short by close() and returns the state to IDLE when it ends or fails. It is also
 * materialized and replayed, so observers who subscribe later still get every result and the final
 * outcome. The observe and check methods look up the latest stored run when subscribed and turn
 * its notifications back into values and errors. A finished package transfer goes straight on into
 * the transferred-package check without returning to IDLE.
 */
package firmwareupdate

import app.di.controller.FotaSession
import app.di.controller.StateProvider
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.InsufficientConnectivityException
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.NoResultAvailableException
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.CheckInstalledPackageResult
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.CheckTransferredPackageResult
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.ConfirmUpdateEvent
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Notification
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.flowables.ConnectableFlowable
import io.reactivex.internal.functions.Functions
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.FlowableProcessor
import io.reactivex.processors.PublishProcessor
import java.util.concurrent.CancellationException
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.ConnectivityState
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.FirmwareUpdateEvent
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.FirmwareUpdateEvent.EventType
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.FirmwareUpdateState
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.InstalledPackageState
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Each use case supplies the stream for one step; the state provider is read only when the
 * transferred-package check starts, to decide whether it may go ahead.
 */
class FirmwareUpdateEngineImpl(
    private val checkForUpdateUseCase: CheckForUpdateUseCase,
    private val transferPackageUseCase: PackageTransferUseCase,
    private val checkTransferredPackageUseCase: CheckTransferredPackageUseCase,
    private val confirmUpdateOnPumpUseCase: EvreBexConfirmationUseCase,
    private val checkInstalledPackageUseCase: CheckInstalledPackageUseCase,
    private val discardStoredDataUseCase: DiscardStoredDataUseCase,
    private val connectivityStateProvider: StateProvider) :
    FotaSession {

    /**
     * Emits on close(); it keeps no value, so only runs already connected are cancelled and a
     * later start is unaffected.
     */
    private val closeSignal = PublishProcessor.create<Unit>()
    /**
     * Holds the current engine state, starting at IDLE; blockingFirst() returns it at once and
     * each new subscriber gets it first. Serialized so onNext calls from different threads are
     * delivered one at a time.
     */
    private val stateSubject: FlowableProcessor<FirmwareUpdateState> =
        BehaviorProcessor.createDefault(FirmwareUpdateState.IDLE).toSerialized()
    /**
     * True only for the length of one check-and-start in ensureIdleThen.
     */
    private val starting = java.util.concurrent.atomic.AtomicBoolean(false)

    /**
     * One replayed run per step kind, null until that step first starts. A new start replaces the
     * field, while observers already subscribed stay on the old run. Replay keeps every
     * notification, e.g. [OnNext(result), OnComplete] for a finished check.
     */
    private var checkForUpdateConnectable: ConnectableFlowable<Notification<FirmwareUpdateEvent>>? = null
    private var transferPackageConnectable: ConnectableFlowable<Notification<InstalledPackageState>>? = null
    private var checkTransferredPackageConnectable: ConnectableFlowable<Notification<CheckTransferredPackageResult>>? = null
    private var confirmUpdateConnectable: ConnectableFlowable<Notification<ConfirmUpdateEvent>>? = null
    private var checkInstalledPackageConnectable: ConnectableFlowable<Notification<CheckInstalledPackageResult>>? = null

    companion object {
        private val log: Logger = LoggerFactory.getLogger("FirmwareUpdateEngineImpl")
    }

    /**
     * Pushes IDLE whatever step is active, without cancelling that step's stream, so a new start
     * can pass the IDLE check.
     */
    override  fun initialize() {
        log.debug("initialize()")
        stateSubject.onNext(FirmwareUpdateState.IDLE)
    }

    /**
     * Discards stored data.
     */
    override  fun discardStoredData(): Completable =
        discardStoredDataUseCase.discardStoredData()
            .doOnSubscribe(this::logDiscardStart)
            .doOnComplete(this::logDiscardDone)
            .doOnError(this::logDiscardError)

    /**
     * Each connected run then fails with CancellationException and sets IDLE; with no run active,
     * nothing is affected.
     */
    override  fun close() {
        log.debug("close()")
        closeSignal.onNext(Unit)
    }

    /**
     * Nothing is checked or started until the returned Completable is subscribed. It then
     * completes once the run is connected, not when the check ends, and fails with
     * IllegalStateException when another step is active.
     */
    override  fun startCheckForUpdate(): Completable {
        return ensureIdleThen(FirmwareUpdateState.CHECK_FOR_UPDATE, this::runCheckForUpdate)
    }

    /**
     * Replays the latest package transfer run, looked up at subscription; fails with
     * NoResultAvailableException if no transfer has started.
     */
    override  fun observeUpdateStatus(): Flowable<InstalledPackageState> = transferPackageStream()

    /**
     * Replays the events of the latest check-for-update run.
     */
    override  fun observeStateChanges(): Flowable<FirmwareUpdateEvent> = checkForUpdateStream()

    /**
     * Emits the current engine state first, then every change; buffered so a slow subscriber loses
     * no state.
     */
    override  fun observeTransferProgress(): Flowable<FirmwareUpdateState> = stateSubject.onBackpressureBuffer()

    override  fun startCheckTransferredPackage(): Completable {
        return ensureIdleThen(FirmwareUpdateState.CHECK_TRANSFERRED_PACKAGE, this::runCheckTransferredPackage)
    }

    override  fun startConfirmUpdate(): Completable {
        return ensureIdleThen(FirmwareUpdateState.CONFIRM_UPDATE, this::runConfirmUpdate)
    }

    override  fun startPackageTransfer(): Completable {
        return ensureIdleThen(FirmwareUpdateState.TRANSFER_PACKAGE, this::runTransferPackage)
    }

    /**
     * Gives the first result of the latest transferred-package check. If that run failed, for
     * example with InsufficientConnectivityException or CancellationException, the Single fails
     * with the same error.
     */
    override  fun checkTransferredPackage(): Single<CheckTransferredPackageResult> {
        return Single.fromCallable(this::getCheckTransferredPackageConnectable)
            .flatMap { it.dematerialize(Functions.identity()).firstOrError() }
    }

    /**
     * Replays all events of the latest confirmation run, then its completion or error.
     */
    override  fun observeConfirmUpdate(): Flowable<ConfirmUpdateEvent> {
        return Single.fromCallable(this::getConfirmUpdateConnectable)
            .flatMapPublisher { it.dematerialize(Functions.identity()) }
    }

    override  fun startCheckInstalledPackage(): Completable {
        return ensureIdleThen(FirmwareUpdateState.CHECK_INSTALLED_PACKAGE, this::runCheckInstalledPackage)
    }

    /**
     * Same lookup as checkTransferredPackage, for the installed-package check.
     */
    override  fun checkInstalledPackage(): Single<CheckInstalledPackageResult> {
        return Single.fromCallable(this::getCheckInstalledConnectable)
            .flatMap { it.dematerialize(Functions.identity()).firstOrError() }
    }

    /**
     * Fails with IllegalStateException unless the current state is IDLE and no other start is
     * under way, and otherwise runs [start], so two operations started at once cannot both pass
     * the check; a second caller fails at once rather than waiting while [start] connects.
     * [start] sets the new state only after it has stored its run, as observers look the run up.
     */
    private fun ensureIdleThen(state: FirmwareUpdateState, start: () -> Unit): Completable {
        // Runs on the subscribing thread; start() connects the run synchronously before this
        // Completable completes.
        return Completable.fromAction {
            if (!starting.compareAndSet(false, true)) {
                throw IllegalStateException("Can't start $state, another operation is starting")
            }
            try {
                // Returns at once, as the processor always holds a value.
                val curr = stateSubject.blockingFirst()
                if (curr != FirmwareUpdateState.IDLE) {
                    throw IllegalStateException("Can't start $state, $curr is active")
                }
                start()
            } finally {
                // Cleared even when the check or start throws, so a failed start doesn't block
                // later ones.
                starting.set(false)
            }
        }
    }

    private fun runCheckForUpdate() {
        val source = buildCheckForUpdateSource()
        // On completion this sets IDLE before completing; on error it sets IDLE, then passes the
        // error on, so the engine is free before observers see the end. materialize turns the
        // error into a value that replay can store.
        checkForUpdateConnectable = takeUntilClosed(source)
            .concatWith(setEngineState(FirmwareUpdateState.IDLE))
            .onErrorResumeNext { e: Throwable ->
                setEngineState(FirmwareUpdateState.IDLE).andThen(Flowable.error(e))
            }
            .materialize()
            .replay()
        // The state is set before connect: if the source finished during connect, its IDLE would
        // otherwise be overwritten by this state, leaving the engine busy with nothing running.
        setEngineState(FirmwareUpdateState.CHECK_FOR_UPDATE).subscribe()
        // connect starts the use case at once, whether or not anyone observes; replay keeps what
        // is emitted meanwhile.
        checkForUpdateConnectable!!.connect()
    }

    private fun buildCheckForUpdateSource(): Flowable<FirmwareUpdateEvent> {
        // The log runs on subscription, before the use case's stream is subscribed; the stream is
        // buffered as a Flowable so no event is dropped.
        return Completable.fromAction { log.debug("Starting check for update.") }
            .andThen(checkForUpdateUseCase.checkForUpdate()
                .doOnNext(this::logCheckForUpdateResult)
                .doOnError(this::logCheckForUpdateError)
                .toFlowable(BackpressureStrategy.BUFFER))
    }

    private fun logCheckForUpdateResult(event: FirmwareUpdateEvent) {
        // Only COMPLETED events are logged; others pass through unlogged.
        if (event.eventType == EventType.COMPLETED) {
            log.debug("Check for update completed: ${event.getDescription()}")
        }
    }

    private fun logCheckForUpdateError(e: Throwable) {
        log.warn("Check for update failed: ${e.message}", e)
    }

    private fun runCheckInstalledPackage() {
        // The single result becomes a one-item Flowable so it fits the same takeUntil and replay
        // chain as the other steps.
        val source = Completable.fromAction(this::logInstalledCheckStart)
            .andThen(checkInstalledPackageUseCase.checkInstalledPackage()
                .doOnSuccess(this::logInstalledResult)
                .doOnError(this::logInstalledError))
            .toFlowable()

        checkInstalledPackageConnectable = takeUntilClosed(source)
            .concatWith(setEngineState(FirmwareUpdateState.IDLE))
            .onErrorResumeNext { e: Throwable ->
                setEngineState(FirmwareUpdateState.IDLE).andThen(Flowable.error(e))
            }
            .materialize()
            .replay()
        setEngineState(FirmwareUpdateState.CHECK_INSTALLED_PACKAGE).subscribe()
        checkInstalledPackageConnectable!!.connect()
    }

    private fun logInstalledCheckStart() {
        log.debug("Starting to check the installed package.")
    }

    private fun logInstalledResult(result: CheckInstalledPackageResult) {
        log.debug("Checked the installed package with result: $result.")
    }

    private fun logInstalledError(e: Throwable) {
        log.warn("Error checking the package: ${e.message}", e)
    }

    private fun runCheckTransferredPackage() {
        // Connectivity is read when the run connects. READY runs the check, while any other state
        // fails with InsufficientConnectivityException without calling the use case; that error
        // then sets IDLE like any other.
        val source = connectivityStateProvider.state.flatMap { connectivityState ->
            when (connectivityState) {
                ConnectivityState.READY -> {
                    log.debug("Engine is ready to check the transferred package.")
                    Completable.fromAction(this::logTransferredCheckStart)
                        .andThen(checkTransferredPackageUseCase.checkTransferredPackage()
                            .doOnSuccess(this::logTransferredResult)
                            .doOnError(this::logTransferredError))
                }
                else -> {
                    log.debug("Need user action before start package checking.")
                    Single.error(InsufficientConnectivityException())
                }
            }
        }.toFlowable()

        checkTransferredPackageConnectable = takeUntilClosed(source)
            .concatWith(setEngineState(FirmwareUpdateState.IDLE))
            .onErrorResumeNext { e: Throwable ->
                setEngineState(FirmwareUpdateState.IDLE).andThen(Flowable.error(e))
            }
            .materialize()
            .replay()
        setEngineState(FirmwareUpdateState.CHECK_TRANSFERRED_PACKAGE).subscribe()
        checkTransferredPackageConnectable!!.connect()
    }

    private fun logTransferredCheckStart() {
        log.debug("Starting to check the transferred package.")
    }

    private fun logTransferredResult(result: CheckTransferredPackageResult) {
        log.debug("Checked the transferred package with result: $result.")
    }

    private fun logTransferredError(e: Throwable) {
        log.warn("Error checking the package: ${e.message}", e)
    }

    private fun runTransferPackage() {
        // Unlike the other steps, success doesn't set IDLE. The error handler comes before
        // concatWith, so only a failure or close sets IDLE, while a normal completion starts the
        // transferred-package check. E.g. TRANSFER_PACKAGE, then CHECK_TRANSFERRED_PACKAGE, then
        // IDLE when that check ends.
        transferPackageConnectable = takeUntilClosed(buildTransferPackageFlow())
            .onErrorResumeNext { error: Throwable ->
                setEngineState(FirmwareUpdateState.IDLE).andThen(Flowable.error(error))
            }
            .concatWith(Completable.fromAction(this::logTransferCompleted))
            .materialize()
            .replay()
        setEngineState(FirmwareUpdateState.TRANSFER_PACKAGE).subscribe()
        transferPackageConnectable!!.connect()
    }

    private fun buildTransferPackageFlow(): Flowable<InstalledPackageState> {
        return Completable.fromAction { log.debug("Starting package transfer.") }
            .andThen(transferPackageUseCase.transferPackage()
                .doOnComplete { log.debug("Transfer package completed.") }
                .doOnError { log.warn("Transfer package failed: ${it.message}", it) })
    }

    private fun logTransferCompleted() {
        log.debug("Transfer completed, starting the package checking.")
        // Called without ensureIdleThen while the state is still TRANSFER_PACKAGE. It replaces the
        // check run, and transfer observers see completion only after the check has connected.
        runCheckTransferredPackage()
    }

    /**
     * Ends the stream with a [CancellationException] once [close] has been called.
     */
    private fun <T> takeUntilClosed(upstream: Flowable<T>): Flowable<T> {
        // Built per run: on close the state is read at that moment for the message, and the error
        // makes takeUntil cancel upstream and fail downstream rather than complete.
        val closeFlowable = closeSignal.flatMap<T> {
            Flowable.error(CancellationException(
                "The firmware update procedure is canceled when the engine state is: ${stateSubject.blockingFirst()}"
            ))
        }
        return upstream.takeUntil(closeFlowable)
    }

    /**
     * Deferred: nothing changes until subscribed. The run methods subscribe it directly, and the
     * chains run it at completion or error.
     */
    private fun setEngineState(state: FirmwareUpdateState): Completable {
        return Completable.fromAction {
            log.debug("Setting engine state to $state.")
            stateSubject.onNext(state)
        }
    }

    /**
     * Takes the Disposable only to fit doOnSubscribe.
     */
    private fun logDiscardStart(ignored: Disposable) {
        log.debug("Discarding stored data")
    }

    private fun logDiscardDone() {
        log.debug("Discarded stored data.")
    }

    private fun logDiscardError(e: Throwable) {
        log.warn("Failed to discard stored data: ${e.message}")
    }

    private fun runConfirmUpdate() {
        // Same shape as runCheckForUpdate: the state goes CONFIRM_UPDATE, then IDLE after the last
        // event or an error.
        confirmUpdateConnectable = takeUntilClosed(buildConfirmUpdateFlow())
            .concatWith(setEngineState(FirmwareUpdateState.IDLE))
            .onErrorResumeNext { error: Throwable ->
                setEngineState(FirmwareUpdateState.IDLE).andThen(Flowable.error(error))
            }
            .materialize()
            .replay()
        setEngineState(FirmwareUpdateState.CONFIRM_UPDATE).subscribe()
        confirmUpdateConnectable!!.connect()
    }

    private fun buildConfirmUpdateFlow(): Flowable<ConfirmUpdateEvent> {
        // The start log runs on subscription, and each event is logged as it passes.
        return Completable.fromAction { log.debug("Starting the update confirmation.") }
            .andThen(confirmUpdateOnPumpUseCase.confirmUpdate()
                .doOnNext { log.debug("Received update confirmation event: $it.") }
                .doOnComplete { log.debug("Update confirmation completed.") }
                .doOnError { log.warn("Error during the update confirmation: ${it.message}", it) })
    }

    /**
     * Throws inside fromCallable, so the observer gets NoResultAvailableException as an error.
     * Once set, a field is never cleared, so later callers get the last run's replay even after it
     * ended.
     */
    private fun getTransferPackageConnectable(): ConnectableFlowable<Notification<InstalledPackageState>> {
        return transferPackageConnectable
            ?: throw NoResultAvailableException("transferPackage()")
    }

    private fun getCheckForUpdateConnectable(): ConnectableFlowable<Notification<FirmwareUpdateEvent>> {
        return checkForUpdateConnectable
            ?: throw NoResultAvailableException("checkForUpdate()")
    }

    private fun getCheckTransferredPackageConnectable(): ConnectableFlowable<Notification<CheckTransferredPackageResult>> {
        return checkTransferredPackageConnectable
            ?: throw NoResultAvailableException("checkTransferredPackage()")
    }

    private fun getCheckInstalledConnectable(): ConnectableFlowable<Notification<CheckInstalledPackageResult>> {
        return checkInstalledPackageConnectable
            ?: throw NoResultAvailableException("checkInstalledPackage()")
    }

    private fun getConfirmUpdateConnectable(): ConnectableFlowable<Notification<ConfirmUpdateEvent>> {
        return confirmUpdateConnectable
            ?: throw NoResultAvailableException("confirmUpdate()")
    }

    private fun transferPackageStream(): Flowable<InstalledPackageState> {
        return Single.fromCallable(this::getTransferPackageConnectable)
            .flatMapPublisher { it.dematerialize(Functions.identity()) }
    }

    /**
     * Same as transferPackageStream but through Flowable.fromCallable; the lookup still happens
     * per subscription.
     */
    private fun checkForUpdateStream(): Flowable<FirmwareUpdateEvent> {
        return Flowable.fromCallable(this::getCheckForUpdateConnectable)
            .flatMap { it.dematerialize(Functions.identity()) }
    }
}
