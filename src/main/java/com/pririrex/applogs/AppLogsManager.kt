/*
 * Runs log exporting, uploading and cleaning as Completables obtained from the injected managers,
 * and schedules background jobs for automatic cleaning and uploading. Each operation has an
 * AtomicBoolean that is raised when its Completable is subscribed and lowered when it ends. A call
 * made while that flag is up gets a Completable that only logs a warning. Export and upload
 * progress is pushed into two BehaviorProcessors that start at Idle, and callers read them through
 * exportingStatus() and uploadingStatus().
 */
package com.pririrex.applogs

import com.pririrex.applogs.clean.AppLogsCleaningManager
import com.pririrex.applogs.configuration.AppLogsConfigurator
import com.pririrex.applogs.dispatch.export.AppLogsExportingManager
import com.pririrex.applogs.dispatch.upload.AppLogsUploadingManager
import com.pririrex.applogs.exception.CancelledJobException
import com.pririrex.applogs.job.JobManager
import com.pririrex.applogs.utils.internallogger.Logger
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.Completable
import io.reactivex.Flowable
import java.util.concurrent.atomic.AtomicBoolean

internal class AppLogsManager(
    private val uploadingManager: AppLogsUploadingManager,
    private val exportingManager: AppLogsExportingManager,
    private val cleaningManager: AppLogsCleaningManager,
    private val jobManager: JobManager,
    private val appLogsConfigurator: AppLogsConfigurator
) {

    companion object {
        internal val LOGGER = Logger.get("AppLogsManager")
    }

    /**
     * A BehaviorProcessor replays its latest value, so a subscriber that joins mid-run immediately
     * sees InProgress; Idle is only ever the initial value, since no method pushes it again.
     */
    private val uploadingStatusProcessor = BehaviorProcessor.createDefault<UploadingStatus>(UploadingStatus.Idle)
    private val exportingStatusProcessor = BehaviorProcessor.createDefault<ExportingStatus>(ExportingStatus.Idle)

    /**
     * These flags are read when export(), upload() or startClearing() is called but raised only on
     * subscription, so a returned Completable that is not yet subscribed does not block another
     * call.
     */
    var isExportingInProgress = AtomicBoolean(false)
    var isUploadingInProgress = AtomicBoolean(false)

    var isClearingInProcess = AtomicBoolean(false)

    private fun updateExportingStatus(status: ExportingStatus) {
        exportingStatusProcessor.onNext(status)
    }

    private fun updateUploadingStatus(status: UploadingStatus) {
        uploadingStatusProcessor.onNext(status)
    }

    /**
     * Triggers exporting process once. In case if exporting is already in progress, does nothing, but
     * provides info in logs.
     */
    fun export(): Completable {
        // The busy path completes normally after logging, so the caller sees success and the
        // status stream receives nothing.
        if (isExportingInProgress.get()) {
            return Completable.fromAction {
                LOGGER.warning("Failed to start exporting: Exporting already in process!")
            }
        }

        return exportingManager.dispatch()
            .doOnSubscribe {
                isExportingInProgress.set(true)
                updateExportingStatus(ExportingStatus.InProgress)
                LOGGER.debug("Started exporting process.")
            }
            .doOnComplete {
                // Lowering the flag before disposal handling means a later dispose of an already
                // finished or failed run is not reported as a cancellation.
                isExportingInProgress.set(false)
                updateExportingStatus(ExportingStatus.Finished)
                LOGGER.debug("Exporting successfully completed.")
            }
            .doOnError {
                isExportingInProgress.set(false)
                updateExportingStatus(ExportingStatus.Failed(it))
                LOGGER.error("Error occurred during the exporting: ", it)
            }
            .doOnDispose {
                // Only a dispose while the run is still active becomes
                // Failed(CancelledJobException); for example, disposing mid-export yields
                // InProgress and then Failed.
                if (isExportingInProgress.get()) {
                    updateExportingStatus(ExportingStatus.Failed(CancelledJobException()))
                }
            }
            .doFinally {
                // doFinally runs after completion, error or disposal, so it is the step that
                // lowers the flag on cancellation.
                isExportingInProgress.set(false)
            }
    }

    /**
     * Returns flowable of exporting statuses. A cancelled job is reported as [ExportingStatus.Failed]
     * with [CancelledJobException].
     */
    fun exportingStatus(): Flowable<ExportingStatus> {
        // distinctUntilChanged drops repeats of the same status object; Failed is a data class, so
        // two Failed values are compared by their errors' equals.
        return exportingStatusProcessor
            .distinctUntilChanged()
    }

    /**
     * Initializes auto clearing and uploading process
     */
    internal fun initialize() {
        // Auto cleaning is always scheduled, while auto uploading depends on the configurator
        // setting.
        jobManager.scheduleAutoCleaningJob(appLogsConfigurator.getAutoCleaningInterval())
        if (appLogsConfigurator.isAutoUploadingEnabled()) {
            jobManager.scheduleAutoUploadingJob(appLogsConfigurator.getAutoUploadingInterval())
        }
    }


    /**
     * Starts clearing
     */
    fun startClearing(): Completable {
        if (isClearingInProcess.get()) {
            return Completable.fromAction {
                LOGGER.warning("Failed to start logs cleaning: Cleaning already in process!")
            }
        }

        // Unlike export and upload, cleaning publishes no status and lowers its flag only in
        // doFinally, which covers completion, error and disposal alike.
        return cleaningManager.clean()
            .doOnSubscribe {
                isClearingInProcess.set(true)
                LOGGER.debug("Start cleaning.")
            }
            .doOnComplete {
                LOGGER.debug("Cleaning successfully completed.")
            }
            .doOnError {
                LOGGER.error("Error occurred during the cleaning!", it)
            }
            .doFinally {
                isClearingInProcess.set(false)
            }
    }

    /**
     * Triggers uploading process once. In case if uploading is already in progress, does nothing, but
     * provides info in logs.
     */
    fun upload(): Completable {
        if (isUploadingInProgress.get()) {
            return Completable.fromAction {
                LOGGER.warning("Failed to start uploading: Uploading already in process!")
            }
        }

        return uploadingManager.dispatch()
            .doOnSubscribe {
                isUploadingInProgress.set(true)
                updateUploadingStatus(UploadingStatus.InProgress)
                LOGGER.debug("Started uploading process.")
            }
            .doOnComplete {
                isUploadingInProgress.set(false)
                updateUploadingStatus(UploadingStatus.Finished)
                LOGGER.debug("Uploading successfully completed.")
            }
            .doOnError {
                isUploadingInProgress.set(false)
                updateUploadingStatus(UploadingStatus.Failed(it))
                LOGGER.error("Error occurred during the uploading: ", it)
            }
            .doOnDispose {
                // This warning is logged on every dispose, even after a finished upload; only the
                // status change below depends on the flag.
                LOGGER.warning("Dispose on upload logs")
                if (isUploadingInProgress.get()) {
                    updateUploadingStatus(UploadingStatus.Failed(CancelledJobException()))
                }
            }
            .doFinally {
                isUploadingInProgress.set(false)
            }
    }

    /**
     * Returns flowable of uploading statuses. A cancelled job is reported as [UploadingStatus.Failed]
     * with [CancelledJobException].
     */
    fun uploadingStatus(): Flowable<UploadingStatus> {
        return uploadingStatusProcessor
            .distinctUntilChanged()
    }
}
