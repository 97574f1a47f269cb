/*
 * Turns the firmware update engine's progress into user notifications. start() subscribes to the
 * engine's state stream. Each non-idle state is switched to a Completable that, when run,
 * subscribes to the matching stream: update check, transferred-package check, transfer status,
 * confirmation or installed-package check. Those inner subscriptions receive results on the
 * Android main thread and call the injected notifiers. Every inner error handler logs the error
 * and raises the shared unsuccessful-background-process notification. The outer subscription and
 * all inner subscriptions are held in one CompositeDisposable.
 */
package app.fota

import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.CheckForUpdateSummary
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.ConfirmUpdateEvent
import com.pririrex.minimed.ngpsdk.firmwareupdate.data.api.UpdateConfirmationStatus
import app.di.controller.FirmwareUpdateEvents
import app.di.factories2.ProgressMapper
import errors.RxErrorLogger
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.FirmwareUpdateState
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.TransferredPackageSummary
import io.reactivex.Completable

/**
 * Receives the engine event source, one notifier per notification kind and the mapper that
 * converts transfer status into remaining minutes.
 */
class FirmwareUpdateNotificationManager(
    private val firmwareUpdateInterface: FirmwareUpdateEvents,
    private val showUpdateAvailableNotificationUseCase: UpdateAvailableNotifier,
    private val showDownloadCompletedNotificationUseCase: DownloadCompleteNotifier,
    private val showUnsuccessfulBackgroundProcessNotificationUseCase: UnsuccessfulBackgroundProcessNotifier,
    private val showDownloadingProgressNotificationUseCase: TransferProgressNotifier,
    private val progressMapper: ProgressMapper,
) {
    /**
     * Holds the engine-state subscription and each inner subscription added by the subscribe
     * methods. The inner ones are kept here, not by switchMapCompletable, so they stay active
     * until this composite is disposed.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Defers the subscription until switchMapCompletable subscribes. The Completable completes as
     * soon as the action has registered the listener, so results arrive through the inner
     * subscription, not through this Completable.
     */
    private fun checkForUpdate() =
        Completable.fromAction { subscribeCheckForUpdate() }

    private fun subscribeCheckForUpdate() {
        disposables.add(
            firmwareUpdateInterface
                .observeStateChanges()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { engineState ->
                        engineState.checkForUpdateResult
                            ?.let { updateCheckResult ->
                                if (updateCheckResult.checkForUpdateSummary.canProceedWithUpdate()) {
                                    // An emission whose summary allows the update raises the
                                    // update-available notification. An emission with a null
                                    // checkForUpdateResult is ignored.
                                    showUpdateAvailableNotificationUseCase.execute()
                                } else if (updateCheckResult.checkForUpdateSummary == CheckForUpdateSummary.AVAILABLE_PREREQS_NEEDED) {
                                    // A pump that needs prerequisites raises the failure
                                    // notification. An up-to-date pump (NOT_AVAILABLE), or a
                                    // null updateCheckResult, raises none.
                                    showUnsuccessfulBackgroundProcessNotificationUseCase.execute()
                                }
                            }
                    }, {
                        // A failing state stream is only logged at debug level here; the user sees
                        // the generic failure notification.
                        logger.debug("Check for update completion error:  $it")
                        showUnsuccessfulBackgroundProcessNotificationUseCase.execute()
                    }
                )
        )
    }

    private fun checkInstalledPackage() =
        Completable.fromAction { subscribeCheckInstalledPackage() }

    private fun subscribeCheckInstalledPackage() {
        disposables.add(
            firmwareUpdateInterface
                .checkInstalledPackage()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Success only logs. The installed-package check raises a notification
                        // only on error.
                        logger.debug("Check installed package result - successfully completed")
                    }, {
                        logger.debug("Check installed package error: $it")
                        showUnsuccessfulBackgroundProcessNotificationUseCase.execute()
                    }
                )
        )
    }

    private fun checkTransferredPackage() =
        Completable.fromAction { subscribeCheckTransferredPackage() }

    private fun subscribeCheckTransferredPackage() {
        disposables.add(
            firmwareUpdateInterface
                .checkTransferredPackage()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Only DOWNLOAD_AGAIN is treated as a failed transfer. Every other summary
                        // raises the download-completed notification.
                        if (it.summary == TransferredPackageSummary.DOWNLOAD_AGAIN) {
                            showUnsuccessfulBackgroundProcessNotificationUseCase.execute()
                        } else showDownloadCompletedNotificationUseCase.execute()
                    },
                    {
                        logger.debug("Check transfer package error: $it")
                        showUnsuccessfulBackgroundProcessNotificationUseCase.execute()
                    }
                )
        )
    }

    private fun confirmUpdate() =
        Completable.fromAction { subscribeConfirmUpdate() }

    private fun subscribeConfirmUpdate() {
        disposables.add(
            firmwareUpdateInterface
                .observeConfirmUpdate()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Every confirmation event is logged, including intermediate stages that
                        // raise no notification.
                        logger.debug("Confirm update progress : $it")

                        // Only a finished confirmation that was not accepted notifies. For
                        // example, COMPLETED with CONFIRMED raises nothing, and an earlier stage
                        // with any status raises nothing.
                        if (it.stage == ConfirmUpdateEvent.Stage.COMPLETED &&
                            it.status != UpdateConfirmationStatus.CONFIRMED
                        ) {
                            showUnsuccessfulBackgroundProcessNotificationUseCase.execute()
                        }
                    },
                    {
                        logger.debug("confirm update error: $it")
                        showUnsuccessfulBackgroundProcessNotificationUseCase.execute()
                    }
                )
        )
    }

    // Switches the notification flow to the one matching each non-idle engine state.
    private fun observeEngineState() {
        // Emits the FirmwareUpdateState values that choose which flow below is started.
        val stateChanges = firmwareUpdateInterface.observeTransferProgress()
        // If this stream errors, RxErrorLogger records the error and the chain ends, so no later
        // state starts a flow. If it completes, a warning is logged.
        disposables.add(
            stateChanges
                .filter { it != FirmwareUpdateState.IDLE }
                .switchMapCompletable { state: FirmwareUpdateState ->
                    when (state) {
                        FirmwareUpdateState.CHECK_FOR_UPDATE -> checkForUpdate()
                        FirmwareUpdateState.CHECK_TRANSFERRED_PACKAGE -> checkTransferredPackage()
                        FirmwareUpdateState.TRANSFER_PACKAGE -> transferPackage()
                        FirmwareUpdateState.CONFIRM_UPDATE -> confirmUpdate()
                        FirmwareUpdateState.CHECK_INSTALLED_PACKAGE -> checkInstalledPackage()
                        // The filter above keeps IDLE out of this when. The branch is still needed
                        // because when, used as an expression here, must cover every enum
                        // constant.
                        FirmwareUpdateState.IDLE -> throw IllegalArgumentException("Firmware update state $state is not expected")
                    }
                }
                .subscribe(
                    { logger.warn("firmwareUpdateInterface.observeTransferProgress() completed.") },
                    { RxErrorLogger.log(it) },
                )
        )
    }

    private fun transferPackage() =
        Completable.fromAction { subscribeTransferProgress() }

    private fun subscribeTransferProgress() {
        // The map comes after observeOn, so progressMapper converts each status on the main thread
        // before the progress notifier receives it.
        disposables.add(
            firmwareUpdateInterface
                .observeUpdateStatus()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map { progressMapper.apply(it) }
                .subscribe(
                    {
                        // Each mapped status emission replaces the progress text with the mapped
                        // minutes remaining as a string, for example 42 becomes "42".
                        showDownloadingProgressNotificationUseCase.notifyTransferring(
                            timeRemaining = "${it.minutesRemaining}"
                        )
                    },
                    {
                        logger.debug("Transfer package error: $it")
                        showUnsuccessfulBackgroundProcessNotificationUseCase.execute()
                    }
                )
        )
    }

    /**
     * This is the only public entry point. Each call adds another engine-state subscription to
     * disposables.
     */
    fun start() {
        observeEngineState()
    }

    companion object {
        /**
         * There is one logger for all instances, named by a fixed string rather than by the class
         * reference.
         */
        private val logger = org.slf4j.LoggerFactory.getLogger("FirmwareUpdateNotificationManager")
    }
}
