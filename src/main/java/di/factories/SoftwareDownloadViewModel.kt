/*
 * Picks which software download message to show by running three checks in a chain, starting each
 * one only from the previous one's result. checkDownloadingInProgress is the only public entry. It
 * leads to checkPackageTransfer, which leads to checkBatteryOptimizationOnRollback. The first
 * check that settles the outcome navigates and ends the chain. The view model keeps no state
 * besides its injected collaborators.
 */
package di.factories

import app.di.factories2.GetPackageTransferNotFinishedUseCase
import app.di.factories2.IsDownloadingInProgressUseCase
import app.di.factories2.IsUpdateRolledBackUseCase
import app.platform.BatteryOptimizationMonitor
import app.platform.BatteryOptimizationState
import fota.viewmodel.DisposingViewModel

internal class SoftwareDownloadViewModel(
    private val navigator: SoftwareDownloadMessenger,
    private val isPackageTransferAndCheckTransferredStatusNotFinishedUseCase: GetPackageTransferNotFinishedUseCase,
    private val isDownloadingInProgressUseCase: IsDownloadingInProgressUseCase,
    private val hasUpdateRollbackOccurredUseCase: IsUpdateRolledBackUseCase,
    private val mobileBatteryStatusChecker: BatteryOptimizationMonitor
) : DisposingViewModel() {
    private fun checkBatteryOptimizationOnRollback() {
        subscribeSingle(hasUpdateRollbackOccurredUseCase.observeRollback(), { rolledBack ->
            if (rolledBack) {
                // After a rollback, the battery optimization warning appears only when
                // optimization is enabled. Any other state shows the downloading message instead.
                if (BatteryOptimizationState.BATTERY_OPTIMIZATION_ENABLED == mobileBatteryStatusChecker.currentState()) {
                    navigator.showBatteryOptimizationEnabledMessage()
                } else {
                    navigator.showDownloading()
                }
            } else {
                // When no rollback has occurred, the package counts as ready for download.
                navigator.showReadyForDownload()
            }
        })
    }

    private fun checkPackageTransfer() {
        // An unfinished transfer ends the chain with the failure message. Only a finished transfer
        // goes on to the rollback check.
        subscribeSingle(isPackageTransferAndCheckTransferredStatusNotFinishedUseCase.isPackageTransferNotFinished(), { notFinished ->
            if (notFinished) {
                navigator.showSoftwareDownloadFailed()
            } else {
                checkBatteryOptimizationOnRollback()
            }
        })
    }


    /**
     * Entry point: a download already in progress shows the downloading message at once and skips
     * both later checks.
     */
    fun checkDownloadingInProgress() {
        subscribeSingle(isDownloadingInProgressUseCase.isDownloadingInProgress(), { inProgress ->
            if (inProgress) {
                navigator.showDownloading()
            } else {
                checkPackageTransfer()
            }
        })
    }

}
