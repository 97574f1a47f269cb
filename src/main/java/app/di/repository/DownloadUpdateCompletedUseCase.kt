/*
 * Decides whether a firmware update download has finished. It first asks the transferred-package
 * summary and, only if that says no, falls back to the check-for-update summary's
 * already-downloaded flag. Any error from either source is logged as a warning and turned into
 * false, so the returned Single always emits a boolean.
 */
package app.di.repository

import app.di.factories.GetCheckForUpdateSummaryUseCase
import app.di.factories2.GetCheckTransferredPackageSummaryUseCase
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.TransferredPackageSummary
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.CheckForUpdateSummary
import io.reactivex.Single
import org.slf4j.LoggerFactory

class DownloadUpdateCompletedUseCase(
    private val getCheckTransferredPackageSummaryUseCase: GetCheckTransferredPackageSummaryUseCase,
    private val getCheckForUpdateSummaryUseCase: GetCheckForUpdateSummaryUseCase
) {

    companion object {
        private val LOG = LoggerFactory.getLogger("IsDownloadUpdateCompletedUseCase")
    }

    private fun isDownloadedFromSummary() =
        getCheckForUpdateSummaryUseCase.getCheckForUpdateSummary().map(AlreadyDownloadedMapper)

    /**
     * The fallback summary is requested inside flatMap, so it is fetched only when the first check
     * reports not downloaded.
     */
    operator fun invoke() = getCheckTransferredPackageSummaryUseCase.getSummary()
        .map(FirmwareDownloadedMapper)
        .flatMap { isDownloaded ->
            if (isDownloaded) {
                Single.just(true)
            } else {
                isDownloadedFromSummary()
            }
        }
        .doOnError(DownloadErrorLogger)
        .onErrorReturnItem(false)

    private object AlreadyDownloadedMapper : (CheckForUpdateSummary) -> Boolean {
        override fun invoke(summary: CheckForUpdateSummary) = summary.isAlreadyDownloaded
    }

    private object FirmwareDownloadedMapper : (TransferredPackageSummary) -> Boolean {
        override fun invoke(summary: TransferredPackageSummary) = summary.isFirmwareUpdateDownloadedAndReadyToInstall
    }

    private object DownloadErrorLogger : (Throwable) -> Unit {
        override fun invoke(t: Throwable) {
            LOG.warn("Failed to check is download update completed: ", t)
        }
    }
}
