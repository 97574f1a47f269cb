/*
 * Watches the manager's periodic and snapshot upload status streams and turns each failed status
 * into a reaction: refreshing the screen-lock state, showing a Login Required dialog, or, for
 * manual snapshot uploads, a dialog that matches the fail cause. Periodic failures are cleared in
 * the manager before they are handled. Each snapshot status is paired with a stored failure record
 * holding the timestamp of the last handled status, so a status is acted on once and its timestamp
 * is then written back. Login Required dialogs from automatic failures share one throttle, based
 * on the last display time stored in the repository. errorDialogProvider must be assigned before a
 * dialog action runs.
 */
package com.pririrex.minimed.ui.util

import com.pririrex.minimed.bl.appsetup.LansaLiaManager
import com.pririrex.minimed.bl.appstatus.AuthenticationFailedPopupSettings
import com.pririrex.minimed.bl.backend.model.PeriodicUploadFailCause
import com.pririrex.minimed.bl.backend.model.PeriodicUploadStatus
import com.pririrex.minimed.bl.backend.model.SnapshotUploadFailCause
import com.pririrex.minimed.bl.backend.model.SnapshotUploadStatus
import com.pririrex.minimed.common.repository.Identity
import com.pririrex.minimed.data.pump.ble.exchange.historytrace.DiagnosticCode
import com.pririrex.minimed.data.repository.RepositoryEvent
import com.pririrex.minimed.data.repository.TypedRepository
import com.pririrex.minimed.data.utilities.ScreenLockStateMonitor
import errors.RxErrorLogger
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import app.platform.LocalClock
import app.platform.Optional2
import schedulers.SchedulerFactory

/**
 * Snapshot and Periodic upload error handler.
 */
class SnapshotAndPeriodicUploadErrorHandler(
    private val identityRepository: TypedRepository,
    private val timeProvider: LocalClock,
    private val secureScreenLockEnabledStateProvider: ScreenLockStateMonitor
) {

    /**
     * Persisted in identityRepository; timestamp is the timestamp of the last snapshot status that
     * was handled, compared against incoming status timestamps.
     */
    @Identity(uuid = "c5df7d23-ccff-440e-aa08-d2bbccb4829f")
    class SnapshotUploadFailureRecord(val timestamp: Long) {
        companion object {
            /**
             * Used when nothing is stored yet, so any status whose timestamp is not -1 passes the
             * duplicate filter.
             */
            val EMPTY = SnapshotUploadFailureRecord(-1)
        }
    }

    /**
     * Only used as a label in the authentication-failure debug log.
     */
    private enum class UploadTrigger {
        PERIODIC_MESSAGE_UPLOAD,
        AUTOMATIC_SNAPSHOT_UPLOAD
    }

    /**
     * Every method except showLoginRequiredDialog defaults to throwing NotImplementedError. The
     * snapshot stream completes on that error instead of failing. The periodic stream only calls
     * showLoginRequiredDialog.
     */
    interface ErrorDialogProvider {
        fun showPumpCommunicationErrorDialog() {
            throw NotImplementedError()
        }

        fun showServerUploadFailedDialog(diagnosticCodeOptional: Optional2<DiagnosticCode>) {
            throw NotImplementedError()
        }

        fun showLoginRequiredDialog()
        fun showSyvadorUploadFailedDialog(diagnosticCodeOptional: Optional2<DiagnosticCode>) {
            throw NotImplementedError()
        }

        fun showPumpNotPairedDialog() {
            throw NotImplementedError()
        }

        fun showNoInternetConnectionDialog() {
            throw NotImplementedError()
        }

        fun showPumpOutOfRangeDialog() {
            throw NotImplementedError()
        }
    }

    /**
     * Read inside fromAction blocks, so it must be set before the subscription runs a dialog
     * action; otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var errorDialogProvider: ErrorDialogProvider

    /**
     * fromAction defers the update until subscription, and it runs again on each subscription, not
     * when the Completable is built.
     */
    private fun secureScreenLockCompletable(): Completable {
        return Completable.fromAction { secureScreenLockEnabledStateProvider.updateScreenLockState() }
    }

    private fun getSnapshotFailCause(status: SnapshotUploadStatus): SnapshotUploadFailCause {
        // A status with no cause is treated as a pump communication error. A manual failure then
        // shows that dialog, while an automatic failure does nothing.
        return status.failCauseOptional.orElse(SnapshotUploadFailCause.PUMP_COMMUNICATION_ERROR)!!
    }

    private fun handleAuthenticationFailure(trigger: UploadTrigger): Completable {
        // Reads the stored popup settings, or the defaults if none exist, and decides whether the
        // interval has passed. If it has, the new display time is stored first and the dialog is
        // shown after that; if not, the method completes silently.
        return identityRepository.get(AuthenticationFailedPopupSettings::class.java)
            .defaultIfEmpty(AuthenticationFailedPopupSettings.DEFAULT_SETTINGS)
            .doOnSuccess { logger.debug("Automatic {} request to Syvador failed due to authentication error.", trigger) }
            .map { isRedisplayIntervalElapsed(it) }
            .flatMapCompletable { isRedisplayIntervalElapsed ->
                return@flatMapCompletable if (isRedisplayIntervalElapsed) {
                    // update the last displayed time before the Login Required dialog is shown
                    Single.just(
                        AuthenticationFailedPopupSettings(
                            lastDisplayedDate = timeProvider.localEpochSeconds
                        )
                    ).flatMap {
                        // The new time is saved before the dialog is shown, so if the save fails
                        // the dialog is skipped and the error travels downstream.
                        identityRepository.add(it)
                    }.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .flatMapCompletable {
                            // Runs on the Android main thread because of the observeOn above.
                            Completable.fromAction { errorDialogProvider.showLoginRequiredDialog() }
                                .doOnComplete { logger.debug("Login Required dialog shown. new AuthenticationFailedPopupSettings = {}", it) }
                        }
                } else {
                    Completable.complete()
                }
            }
    }

    /**
     * For example, lastDisplayedDate 1000 and now 87400 gives 86400 seconds, which equals the
     * interval, so the dialog is shown again.
     */
    private fun isRedisplayIntervalElapsed(settings: AuthenticationFailedPopupSettings): Boolean {
        val isIntervalElapsed = timeProvider.localEpochSeconds.let { now ->
            (now - settings.lastDisplayedDate).let { timeSinceLastDialogShownSeconds ->
                logger.debug(
                    "shouldDisplayAuthenticationDialog. " +
                            "Last displayed Login Required dialog time = {}s. " +
                            "Time since last shown dialog = {}s",
                    settings.lastDisplayedDate,
                    timeSinceLastDialogShownSeconds
                )
                timeSinceLastDialogShownSeconds >= displayIntervalSeconds
            }
        }
        return isIntervalElapsed
    }

    private fun dispatchSnapshotUploadFailure(snapshotUploadStatus: SnapshotUploadStatus): Completable {
        // Automatic failures react only to security and authentication causes, and their dialog is
        // throttled. Manual failures show a dialog for each cause listed in
        // handleSnapshotFailureCause.
        return when (snapshotUploadStatus.state) {
            SnapshotUploadStatus.State.AUTO_UPLOAD_FAILED -> {
                handleSnapshotFailure(getSnapshotFailCause(snapshotUploadStatus))
            }

            SnapshotUploadStatus.State.MANUAL_UPLOAD_FAILED -> {
                handleSnapshotFailureCause(snapshotUploadStatus)
            }

            else -> {
                // observeSnapshotUploadStatuses passes only these two states. Any other state
                // would raise an error that onErrorComplete does not catch, ending the snapshot
                // stream.
                Completable.error(
                    IllegalArgumentException(
                        "Unsupported snapshot upload failed state: " +
                                "${snapshotUploadStatus.state}"
                    )
                )
            }
        }
    }

    private fun observeSnapshotUploadFailureRecords(): Observable<SnapshotUploadFailureRecord> {
        // Emits the stored record, or EMPTY, first, so combineLatest can pair the first status
        // without waiting for a repository change. After that it emits non-delete changes.
        // distinctUntilChanged compares records by reference, because the class does not override
        // equals.
        return identityRepository.listen(SnapshotUploadFailureRecord::class.java).toObservable()
            .filter { event ->
                event.eventType != RepositoryEvent.EventType.DELETED
            }
            .map { event -> event.value }
            .startWith(
                identityRepository.get(SnapshotUploadFailureRecord::class.java)
                    .toSingle(SnapshotUploadFailureRecord.EMPTY)
                    .toObservable()
            )
            .distinctUntilChanged()
    }

    private fun observeSnapshotUploadStatuses(dataModel: LansaLiaManager): Observable<SnapshotUploadStatus> {
        // Moves work to a background scheduler and keeps only the two failed states.
        return dataModel.observeSnapshotUploadStatus().toObservable()
            .observeOn(SchedulerFactory.background())
            .filter { it.state == SnapshotUploadStatus.State.AUTO_UPLOAD_FAILED ||
                    it.state == SnapshotUploadStatus.State.MANUAL_UPLOAD_FAILED }
    }

    /**
     * Any cause other than security or authentication needs no reaction for automatic uploads.
     */
    private fun handleSnapshotFailure(cause: SnapshotUploadFailCause): Completable {
        return when (cause) {
            SnapshotUploadFailCause.SECURITY_ERROR -> {
                secureScreenLockCompletable()
            }
            SnapshotUploadFailCause.AUTHENTICATION_FAILED -> {
                handleAuthenticationFailure(UploadTrigger.AUTOMATIC_SNAPSHOT_UPLOAD)
            }
            else -> {
                Completable.complete()
            }
        }
    }

    /**
     * subscribeOn runs the fromAction dialog calls on the main thread.
     */
    private fun handleSnapshotFailureCause(status: SnapshotUploadStatus): Completable {
        return getSnapshotFailCause(status).let { cause ->
            when (cause) {
                SnapshotUploadFailCause.SECURITY_ERROR -> {
                    secureScreenLockCompletable()
                }
                SnapshotUploadFailCause.AUTHENTICATION_FAILED -> {
                    // A manual upload shows the dialog at once, with no interval check, then
                    // stores the current time. That resets the 24-hour throttle for later
                    // automatic failures.
                    Completable.fromAction { errorDialogProvider.showLoginRequiredDialog() }.andThen(
                        identityRepository.add(AuthenticationFailedPopupSettings(timeProvider.localEpochSeconds))
                            .doOnSuccess { logger.debug("Login Required dialog shown due to failed manual snapshot upload. " +
                                    "new AuthenticationFailedPopupSettings = {}", it) }
                            .ignoreElement()
                    )
                }
                SnapshotUploadFailCause.SYVADOR_UPLOAD_FAILED -> {
                    Completable.fromAction {
                        errorDialogProvider.showSyvadorUploadFailedDialog(status.diagnosticCodeOptional)
                    }
                }
                SnapshotUploadFailCause.PUMP_OUT_OF_RANGE -> {
                    Completable.fromAction {
                        errorDialogProvider.showPumpOutOfRangeDialog()
                    }
                }
                SnapshotUploadFailCause.SERVER_UPLOAD_FAILED -> {
                    Completable.fromAction {
                        errorDialogProvider.showServerUploadFailedDialog(status.diagnosticCodeOptional)
                    }
                }
                SnapshotUploadFailCause.PUMP_COMMUNICATION_ERROR -> {
                    Completable.fromAction {
                        errorDialogProvider.showPumpCommunicationErrorDialog()
                    }
                }
                SnapshotUploadFailCause.PUMP_NOT_PAIRED -> {
                    Completable.fromAction {
                        errorDialogProvider.showPumpNotPairedDialog()
                    }
                }
                SnapshotUploadFailCause.NO_INTERNET_CONNECTION -> {
                    Completable.fromAction {
                        errorDialogProvider.showNoInternetConnectionDialog()
                    }
                }
            }
        }.subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    private fun handlePeriodicFailure(cause: PeriodicUploadFailCause): Completable {
        return when (cause) {
            PeriodicUploadFailCause.AUTHENTICATION_FAILED -> {
                handleAuthenticationFailure(UploadTrigger.PERIODIC_MESSAGE_UPLOAD)
            }
            PeriodicUploadFailCause.SECURITY_ERROR -> {
                secureScreenLockCompletable()
            }
            else -> {
                Completable.complete()
            }
        }
    }

    /**
     * Keeps FAILED statuses, clears the status in the manager, then maps a missing cause to FAIL.
     * FAIL falls into the else branch of handlePeriodicFailure and does nothing.
     */
    fun observePeriodicUploadErrors(dataModel: LansaLiaManager): Completable {
        return dataModel.observePeriodicUploadStatus().toObservable()
            .filter { it.state == PeriodicUploadStatus.State.FAILED }
            .flatMap {
                // andThen passes the status on only after clearing completes; a clearing error
                // ends the stream.
                dataModel.clearPeriodicUploadStatus().andThen(Observable.just(it))
            }
            .map { uploadStatus ->
                uploadStatus.failCauseOptional.orElse(PeriodicUploadFailCause.FAIL)
            }
            .subscribeOn(SchedulerFactory.background())
            .flatMapCompletable { cause ->
                handlePeriodicFailure(cause)
            }
    }

    fun observeSnapshotUploadErrors(dataModel: LansaLiaManager): Completable {
        // combineLatest emits again when either source changes. For example, status 500 with
        // record -1 is handled and record 500 is written. The record stream then emits, and the
        // pair 500 and 500 is dropped by the filter below.
        return Observable.combineLatest(
            observeSnapshotUploadStatuses(dataModel),
            observeSnapshotUploadFailureRecords(),
            { first: SnapshotUploadStatus, second: SnapshotUploadFailureRecord -> Pair(first, second) },
        )
        // Prevents duplicate handling of the same status.
            .filter { (uploadStatus, snapshotUploadedFailureRecord) ->
                uploadStatus.timestamp != snapshotUploadedFailureRecord.timestamp
            }
            .map { (uploadStatus, _) ->
                uploadStatus
            }
            .flatMapCompletable { uploadStatus ->
                dispatchSnapshotUploadFailure(uploadStatus)
                    .observeOn(SchedulerFactory.background())
                    .andThen(
                        identityRepository.add(SnapshotUploadFailureRecord(uploadStatus.timestamp))
                            .doOnSuccess { logger.debug("Added HandledSnapshotUploadFail to repository: {}", it) }
                            .ignoreElement()
                    )
                    // for unimplemented ErrorDialogProvider methods just ignore and continue the rest of the flow
                    .onErrorComplete { throwable -> throwable is NotImplementedError }
            }
    }

    /**
     * The CompositeDisposable owns the subscription; disposing it stops listening. An error is
     * logged, and the stream stays terminated.
     */
    fun subscribePeriodicUploadErrors(
        dataModel: LansaLiaManager,
        disposable: io.reactivex.disposables.CompositeDisposable
    ) {
        disposable.add(
            observePeriodicUploadErrors(dataModel)
                .subscribe({ }, {
                    RxErrorLogger.onError(it)
                })
        )
    }

    /**
     * Same ownership and error logging as the periodic subscription; an error here also stops
     * snapshot handling until the caller subscribes again.
     */
    fun subscribeSnapshotUploadErrors(
        dataModel: LansaLiaManager,
        disposable: io.reactivex.disposables.CompositeDisposable
    ) {
        disposable.add(
            observeSnapshotUploadErrors(dataModel)
                .subscribe({ }, {
                    RxErrorLogger.onError(it)
                })
        )
    }

    companion object {
        /**
         * Shared by all instances; it backs the debug logs for throttling decisions and stored
         * records.
         */
        private val logger = org.slf4j.LoggerFactory.getLogger("SnapshotAndPeriodicUploadErrorHandler")

        /**
         * The time interval between two Authentication failure dialogs.
         * Used for both periodic messages and automatic snapshot upload triggered failures.
         */
        private val displayIntervalSeconds = TimeUnit.HOURS.toSeconds(24)
    }
}
