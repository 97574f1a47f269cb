/*
 * Decorates a FotaSession so that the update flow's streams report analytics while passing their
 * values and errors through unchanged. Members not overridden here go straight to the wrapped
 * session through Kotlin delegation. Start calls report a started event when subscribed and a
 * failure on error. Observe and check calls turn each emitted result into an up-to-date,
 * update-available, download-completed, confirmation or installed-package event. Each tracking use
 * case builds its own event, so this class only chooses which one fires.
 */
package app.analytics.usecase

import app.di.controller.FotaSession
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.FirmwareUpdateEvent
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.FirmwareUpdateState
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.InstalledPackageState
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.InstalledPackageStatus
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.CheckInstalledPackageResult
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.CheckTransferredPackageResult
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.ConfirmUpdateEvent
import com.pririrex.minimed.ngpsdk.firmwareupdate.data.api.UpdateConfirmationStatus
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Wraps a firmware update engine and reports an analytics event for each step of the update flow.
 */
class TrackingFirmwareUpdateEngine(
    private val firmwareUpdateEngine: FotaSession,
    private val trackCheckForUpdateStartedEventUseCase: TrackCheckForUpdateStartedEventUseCase,
    private val trackCheckForUpdateFailedEventUseCase: TrackCheckForUpdateFailedEventUseCase,
    private val trackUpToDateEventUseCase: TrackUpToDateUseCase,
    private val trackUpdateAvailableEventUseCase: TrackPackageUpdateUseCase,
    private val trackDownloadingStartedEventUseCase: TrackFirmwareDownloadStartedUseCase,
    private val trackDownloadingFailedEventUseCase: ReportErrorUseCase,
    private val trackDownloadingFinishedEventUseCase: TrackFirmwareDownloadCompletedUseCase,
    private val trackConfirmUpdateStartedEventUseCase: TrackConfirmUpdateStartedEventUseCase,
    private val trackConfirmUpdateFailedEventUseCase: TrackConfirmUpdateFailedEventUseCase,
    private val trackConfirmUpdateFinishedEventUseCase: TrackConfirmUpdateFinishedEventUseCase,
    private val trackCheckInstalledPackageStartedEventUseCase: TrackCheckInstalledPackageStartedEventUseCase,
    private val trackCheckInstalledPackageFailedEventUseCase: TrackCheckInstalledPackageFailedEventUseCase,
    private val trackUpdateCompletedEventUseCase: TrackUpdateCompletedUseCase,
    private val trackNewUpdateAvailableEventUseCase: TrackNewUpdateAvailableUseCase
) : FotaSession by firmwareUpdateEngine {

    /**
     * Only events carrying a check-for-update result are tracked, and others pass by silently. An
     * up-to-date pump takes precedence over any token update info, and a result that is not up to
     * date but has no such info reports nothing. A stream error is reported as a check-for-update
     * failure and still reaches the subscriber. Each subscriber to the returned Flowable runs
     * these callbacks, so two subscribers send every event twice.
     */
    override fun observeStateChanges(): Flowable<FirmwareUpdateEvent> {
        return firmwareUpdateEngine.observeStateChanges()
            .doOnNext { event ->
                event.checkForUpdateResult?.let { result ->
                    when {
                        result.checkForUpdateSummary.isPumpUpToDate -> trackUpToDateEventUseCase.trackUpToDate()
                        else -> result.deviceTokenUpdateInfo?.let { info ->
                            trackUpdateAvailableEventUseCase.trackPackageUpdate(
                                info.currentPackageVersion,
                                info.newPackageVersion
                            )
                        }
                    }
                }
            }
            .doOnError { error -> trackCheckForUpdateFailedEventUseCase.track(error) }
    }

    /**
     * Status values are not tracked, only a stream error is. That error goes to the download error
     * reporter rather than to an installed-package event, so failures here count as download
     * failures.
     */
    override fun observeUpdateStatus(): Flowable<InstalledPackageState> {
        return firmwareUpdateEngine.observeUpdateStatus()
            .doOnError { error -> trackDownloadingFailedEventUseCase.reportError(error) }
    }

    /**
     * doOnSubscribe fires on every subscription, so a retry or a second subscriber reports another
     * download start. The error is reported before it propagates to the caller.
     */
    override fun startPackageTransfer(): Completable {
        return firmwareUpdateEngine.startPackageTransfer()
            .doOnSubscribe { trackDownloadingStartedEventUseCase.trackFirmwareDownloadStarted() }
            .doOnError { error -> trackDownloadingFailedEventUseCase.reportError(error) }
    }

    /**
     * The started event is reported at subscription time, as in startPackageTransfer. A failure goes
     * through the check-for-update failure event.
     */
    override fun startCheckForUpdate(): Completable {
        return firmwareUpdateEngine.startCheckForUpdate()
            .doOnSubscribe { trackCheckForUpdateStartedEventUseCase.track() }
            .doOnError { error -> trackCheckForUpdateFailedEventUseCase.track(error) }
    }

    /**
     * Forwarded without any tracking, like initialize, discardStoredData and close.
     */
    override fun observeTransferProgress(): Flowable<FirmwareUpdateState> {
        return firmwareUpdateEngine.observeTransferProgress()
    }

    /**
     * A successful result is checked for readiness: ready reports download completed, and anything
     * else reports a download error built from the summary text. That exception is only passed to
     * the reporter and never thrown, so the Single still succeeds with the same result.
     */
    override fun checkTransferredPackage(): Single<CheckTransferredPackageResult> {
        return firmwareUpdateEngine.checkTransferredPackage()
            .doOnSuccess { result ->
                when {
                    result.summary.isFirmwareUpdateDownloadedAndReadyToInstall ->
                        trackDownloadingFinishedEventUseCase.trackFirmwareDownloadCompleted()

                    else -> trackDownloadingFailedEventUseCase.reportError(
                        IllegalArgumentException("Check transferred package result: ${result.summary}.")
                    )
                }
            }
            .doOnError { error -> trackDownloadingFailedEventUseCase.reportError(error) }
    }

    /**
     * Mirrors startCheckForUpdate but with the installed-package events. The same failure use case
     * also receives the non-success summaries from checkInstalledPackage.
     */
    override fun startCheckInstalledPackage(): Completable {
        return firmwareUpdateEngine.startCheckInstalledPackage()
            .doOnSubscribe { trackCheckInstalledPackageStartedEventUseCase.track() }
            .doOnError { error -> trackCheckInstalledPackageFailedEventUseCase.track(error) }
    }

    /**
     * A stream error is tracked through the same confirm-update failure use case as a completed
     * stage that is not confirmed, so both show up as one kind of event.
     */
    override fun observeConfirmUpdate(): Flowable<ConfirmUpdateEvent> {
        return firmwareUpdateEngine.observeConfirmUpdate()
            .doOnNext { event ->
                when (event.stage) {
                    // Only the completed stage is reported (the started event is reported when
                    // startConfirmUpdate is subscribed); all other stages are ignored. Any completed
                    // status other than CONFIRMED is reported as a failure, but the event is still
                    // emitted and the stream continues.
                    ConfirmUpdateEvent.Stage.COMPLETED -> when (event.status) {
                        UpdateConfirmationStatus.CONFIRMED ->
                            trackConfirmUpdateFinishedEventUseCase.track()

                        else -> trackConfirmUpdateFailedEventUseCase.track(
                            IllegalArgumentException("Update confirmation status: ${event.status}.")
                        )
                    }

                    else -> {}
                }
            }
            .doOnError { error -> trackConfirmUpdateFailedEventUseCase.track(error) }
    }

    /**
     * Unlike startPackageTransfer, no started event is sent here. Only a failure is reported,
     * through the same download error reporter as the transfer itself.
     */
    override fun startCheckTransferredPackage(): Completable {
        return firmwareUpdateEngine.startCheckTransferredPackage()
            .doOnError { error -> trackDownloadingFailedEventUseCase.reportError(error) }
    }

    /**
     * Maps the summary to one event. For example, UPDATE_ROLLED_BACK sends a
     * check-installed-package failure carrying an IllegalArgumentException whose message names
     * that status, while the Single still emits the result. Statuses not listed fall to the else
     * branch and send nothing.
     */
    override fun checkInstalledPackage(): Single<CheckInstalledPackageResult> {
        return firmwareUpdateEngine.checkInstalledPackage()
            .doOnSuccess { result ->
                when (result.summary) {
                    InstalledPackageStatus.UPDATE_COMPLETED ->
                        trackUpdateCompletedEventUseCase.trackUpdateCompleted()

                    InstalledPackageStatus.NEW_UPDATE_AVAILABLE ->
                        trackNewUpdateAvailableEventUseCase.trackNewUpdateAvailable()

                    InstalledPackageStatus.UPDATE_ROLLED_BACK,
                    InstalledPackageStatus.CONFIRMATION_NEEDED -> trackCheckInstalledPackageFailedEventUseCase.track(
                        IllegalArgumentException("Check installed package result: ${result.summary}.")
                    )

                    else -> {}
                }
            }
            .doOnError { error -> trackCheckInstalledPackageFailedEventUseCase.track(error) }
    }

    /**
     * The confirm-update started event fires at subscription, before the confirmation runs.
     */
    override fun startConfirmUpdate(): Completable {
        // Failures are reported through the confirm-update failure use case and still propagate to
        // the subscriber.
        return firmwareUpdateEngine.startConfirmUpdate()
            .doOnSubscribe { trackConfirmUpdateStartedEventUseCase.track() }
            .doOnError { error -> trackConfirmUpdateFailedEventUseCase.track(error) }
    }

    override fun initialize() {
        firmwareUpdateEngine.initialize()
    }

    override fun discardStoredData(): Completable {
        return firmwareUpdateEngine.discardStoredData()
    }

    override fun close() {
        firmwareUpdateEngine.close()
    }
}
