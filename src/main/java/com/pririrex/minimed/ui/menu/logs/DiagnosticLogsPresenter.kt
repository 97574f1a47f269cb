/*
 * Shows progress and results of exporting and uploading diagnostic logs, and turns the auto-upload
 * setting on and off. bind subscribes to the exporting and uploading status streams of
 * DiagnosticLogsManager. Each status is paired with the latest authentication state, and final
 * results may be held back for a configurable delay. The status is then recorded in an in-progress
 * flag and translated into the view's button, progress and result states. The atomic flags are
 * shared by both pipelines, so one operation running keeps both buttons disabled.
 */
package com.pririrex.minimed.ui.menu.logs

import android.content.Context
import auth.AuthService
import com.pririrex.applogs.ExportingStatus
import com.pririrex.applogs.UploadingStatus
import com.pririrex.minimed.bl.appsetup.LansaLiaManager
import com.pririrex.minimed.data.ParametersForTesting
import com.pririrex.minimed.ui.base.PopupType
import com.pririrex.minimed.ui.base.BaseView
import com.pririrex.minimed.ui.lansalia.AppSetupPresenterBase
import app.firmwareupdate.DiagnosticLogsLauncher
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import app.diagnostics.DiagnosticLogsManager
import result.OperationResult
import rx.RxTransformers
import org.slf4j.LoggerFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Presenter for Diagnostic logs
 */
class DiagnosticLogsPresenter(
    private val appContext: Context,
    private val dataModel: LansaLiaManager,
    private val logsManager: DiagnosticLogsManager,
    private val parametersForTesting: ParametersForTesting,
    private val authenticator: AuthService,
    private val diagnosticLogsServiceWrapper: DiagnosticLogsLauncher
) : AppSetupPresenterBase<DiagnosticLogsPresenter.DiagnosticLogsView>(appContext, dataModel, null, true) {

    /**
     * True while the most recently handled status from either stream was InProgress;
     * withDeliveryDelay reads it to decide whether to hold back a Finished or Failed result.
     */
    private val operationInProgress = AtomicBoolean(false)
    /**
     * Set in the uploading pipeline before the status reaches its handler, so inProcess already
     * reflects the status being handled.
     */
    private val uploadingInProgress = AtomicBoolean(false)
    private val exportingInProgress = AtomicBoolean(false)
    /**
     * Last value seen on the authentication stream, used as the authentication half of the pair
     * when a status stream ends with an error.
     */
    private val userAuthenticated = AtomicBoolean(false)

    override fun getAssociatedScreenId() = "DIAGNOSTIC_LOGS"

    /**
     * inProcess covers both operations: if export is still InProgress when upload reports
     * Finished, export and upload both stay disabled.
     */
    private fun handleUploadingStatus(statusPair: Pair<UploadingStatus, Boolean>) {
        val status = statusPair.first
        val authenticated = statusPair.second
        val inProcess = exportingInProgress.get() || uploadingInProgress.get()
        logger.info("Received new log uploading status: $status")
        // Shared with the exporting handler, so whichever stream reported last decides whether the
        // next final result is delayed.
        operationInProgress.set(status is UploadingStatus.InProgress)
        when {
            status is UploadingStatus.Finished -> {
                applyToView { view ->
                    view.setUploadStatus(OperationResult.SUCCESS)
                    view.setUploadProgressVisible(false)
                    view.setExportEnabled(!inProcess)
                }
                // Upload is re-enabled only when the user is authenticated, past the EULA and
                // neither operation is running.
                applyUploadEnabled(authenticated && appSetupDataModel.isPastEula && !inProcess)
            }
            // While uploading, both buttons are forced off regardless of authentication.
            status is UploadingStatus.InProgress -> {
                applyToView { view ->
                    view.setUploadStatus(OperationResult.NONE)
                    view.setUploadProgressVisible(true)
                    view.setUploadEnabled(false)
                    view.setExportEnabled(false)
                }
            }
            status is UploadingStatus.Idle -> {
                applyToView { view ->
                    view.setUploadStatus(OperationResult.NONE)
                    view.setUploadProgressVisible(false)
                    view.setExportEnabled(!inProcess)
                }
                applyUploadEnabled(authenticated && appSetupDataModel.isPastEula && !inProcess)
            }
            status is UploadingStatus.Failed -> {
                logger.warn("Error occurred during the uploading process!", status.error)
                applyToView { view ->
                    view.setUploadStatus(OperationResult.FAILED)
                    view.setUploadProgressVisible(false)
                    view.setExportEnabled(!inProcess)
                }
                applyUploadEnabled(authenticated && appSetupDataModel.isPastEula && !inProcess)
            }
        }
    }

    /**
     * Mirrors handleUploadingStatus for the export result and progress views; upload enabling
     * follows the same authentication, EULA and inProcess rule.
     */
    private fun handleExportingStatus(statusPair: Pair<ExportingStatus, Boolean>) {
        val status = statusPair.first
        val authenticated = statusPair.second
        val inProcess = exportingInProgress.get() || uploadingInProgress.get()
        logger.info("Received new log exporting status: $status")
        operationInProgress.set(status is ExportingStatus.InProgress)
        when {
            status is ExportingStatus.Finished -> {
                applyToView { view ->
                    view.setExportStatus(OperationResult.SUCCESS)
                    view.setExportProgressVisible(false)
                    view.setExportEnabled(!inProcess)
                }
                applyUploadEnabled(authenticated && appSetupDataModel.isPastEula && !inProcess)
            }
            // Both buttons are disabled while exporting, so the user cannot start a second
            // operation.
            status is ExportingStatus.InProgress -> {
                applyToView { view ->
                    view.setExportStatus(OperationResult.NONE)
                    view.setExportProgressVisible(true)
                    view.setUploadEnabled(false)
                    view.setExportEnabled(false)
                }
            }
            status is ExportingStatus.Idle -> {
                applyToView { view ->
                    view.setExportStatus(OperationResult.NONE)
                    view.setExportProgressVisible(false)
                    view.setExportEnabled(!inProcess)
                }
                applyUploadEnabled(authenticated && appSetupDataModel.isPastEula && !inProcess)
            }
            status is ExportingStatus.Failed -> {
                logger.warn("Error occurred during the exporting process!", status.error)
                applyToView { view ->
                    view.setExportStatus(OperationResult.FAILED)
                    view.setExportProgressVisible(false)
                    view.setExportEnabled(!inProcess)
                }
                applyUploadEnabled(authenticated && appSetupDataModel.isPastEula && !inProcess)
            }
        }
    }

    fun exportLogs() {
        setAutoUploadingEnabled(true)
    }

    fun onExportLogsClicked() {
        applyToView { view ->
            view.performAction(PopupType.EXPORT_LOGS)
        }
    }

    fun startDiagnosticLogs() {
        diagnosticLogsServiceWrapper.startLogUpload()
    }

    /**
     * Holds a Finished or Failed status back by logsUploadingResultDeliveryDelaySec seconds, but
     * only if the last handled status was InProgress; any other status passes through at once.
     * Because the caller uses flatMap, a status that passes through at once can be handled before
     * a delayed result emitted earlier.
     */
    private fun <T> withDeliveryDelay(pair: Pair<T, Boolean>): Flowable<Pair<T, Boolean>> {
        val status = pair.first
        return when {
            operationInProgress.get() &&
                    (status is ExportingStatus.Finished ||
                            status is ExportingStatus.Failed ||
                            status is UploadingStatus.Finished ||
                            status is UploadingStatus.Failed) -> {
                Flowable.timer(parametersForTesting.logsUploadingResultDeliveryDelaySec, TimeUnit.SECONDS)
                        .map { pair }
            }
            else -> Flowable.just(pair)
        }
    }

    /**
     * Generic so the same pairing can be composed onto both the ExportingStatus and
     * UploadingStatus streams.
     */
    private fun <T> authStatusTransformer() =
            FlowableTransformer<T, Pair<T, Boolean>> { upstream -> upstream.combineWithAuthStatus() }

    private fun <T> Flowable<T>.combineWithAuthStatus(): Flowable<Pair<T, Boolean>> {
        // withLatestFrom drops status items until the authentication stream has emitted at least
        // once, and then pairs each status with its most recent value.
        return withLatestFrom(
                authenticator.authenticatedState().doOnEach { notification ->
                    logger.info("Is user authenticated: ${notification.value}")
                    // Completion or error notifications have no value, so they are recorded as not
                    // authenticated.
                    userAuthenticated.set(notification.value ?: false)
                },
                { status: T, authStatus: Boolean -> status to authStatus }
        )
    }

    /**
     * Funnels the computed upload availability through applyToView, which every handler uses for
     * view updates.
     */
    private fun applyUploadEnabled(enabled: Boolean) {
        applyToView { view ->
            view.setUploadEnabled(enabled)
        }
    }

    fun stopDiagnosticLogs() {
        diagnosticLogsServiceWrapper.startLogExport()
    }


    //region Auto upload
    private fun refreshAutoUploadState() {
        // Reads the current setting straight from the manager; called once on bind, since
        // setAutoUploadingEnabled does not refresh the view.
        applyToView { view ->
            view.setAutoUploadEnabled(logsManager.isAutoUploadingEnabled())
        }
    }

    fun setAutoUploadingEnabled(enabled: Boolean) {
        logsManager.setAutoUploadingEnabled(enabled)
    }
    //endregion

    override fun bind(view: DiagnosticLogsView) {
        // Base binding runs first so the view is attached before the refresh and the subscriptions
        // apply updates to it.
        super.bind(view)
        refreshAutoUploadState()
        // The order matters: pair with authentication, optionally delay, record the in-progress
        // flag, then switch schedulers and handle. Both subscriptions are added to
        // lifecycleDisposable, which holds them for disposal.
        lifecycleDisposable.add(
                logsManager.getExportingStatus()
                        .compose(authStatusTransformer())
                        .flatMap { withDeliveryDelay(it) }
                        .doOnNext { exportingInProgress.set(it.first is ExportingStatus.InProgress) }
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(
                                { handleExportingStatus(it) },
                                { e ->
                                    handleExportingStatus(ExportingStatus.Failed(e) to userAuthenticated.get())
                                }
                        ))
        // Same pipeline as the exporting one, feeding uploadingInProgress and
        // handleUploadingStatus.
        lifecycleDisposable.add(
                logsManager.getUploadingStatus()
                        .compose(authStatusTransformer())
                        .flatMap { withDeliveryDelay(it) }
                        .doOnNext { uploadingInProgress.set(it.first is UploadingStatus.InProgress) }
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(
                                { handleUploadingStatus(it) },
                                { e -> handleUploadingStatus(UploadingStatus.Failed(e) to userAuthenticated.get()) }
                        ))
    }

    /**
     * Contract the presenter drives: enable flags and progress visibility for each operation,
     * result status display, the auto-upload switch and popup actions.
     */
    interface DiagnosticLogsView : BaseView {
        fun setUploadEnabled(enabled: Boolean)
        fun setExportEnabled(enabled: Boolean)
        fun setUploadProgressVisible(visible: Boolean)
        fun setExportProgressVisible(visible: Boolean)
        fun performAction(popupType: PopupType)
        fun setUploadStatus(status: OperationResult)
        fun setAutoUploadEnabled(enabled: Boolean)
        fun setExportStatus(status: OperationResult)
    }

    companion object {
        /**
         * Shared by all presenter instances and used for the status and authentication info lines
         * and the failure warnings.
         */
        private val logger = LoggerFactory.getLogger("DiagnosticLogsPresenter")
    }
}
