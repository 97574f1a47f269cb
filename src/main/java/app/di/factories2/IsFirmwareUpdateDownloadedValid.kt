/*
 * Decides whether a downloaded firmware package can still be installed. The stored check result
 * must say it is ready to install, and it must be younger than the configured validity duration.
 */
package app.di.factories2

import com.pririrex.minimed.data.ParametersForTesting
import app.platform2.ElapsedRealtimeClock
import io.reactivex.Single
import org.slf4j.LoggerFactory

class IsFirmwareUpdateDownloadedValid(
    private val getCheckTransferredPackageResultUseCase: GetCheckTransferredPackageResultUseCase,
    private val realTimeProvider: ElapsedRealtimeClock,
    private val parametersForTesting: ParametersForTesting
) {
    /**
     * This only runs when the summary is ready to install, because of the short-circuit && in
     * isDownloadedAndValid, so these debug lines appear only in that case.
     */
    private fun isDownloadedPackageValid(timestamp: Long): Boolean {
        LOGGER.debug(
            "Downloaded package validity duration = {} ms.",
            parametersForTesting.fotaParametersForTesting.downloadedPackageValidityDuration
        )
        val isDownloadedImageStillValid = isCurrentTimeBeforeExpiryDate(timestamp)
        LOGGER.debug(
            "Already downloaded firmware update image is valid = {}.",
            isDownloadedImageStillValid
        )
        return isDownloadedImageStillValid
    }

    /**
     * The timestamp is subtracted from elapsedRealtime(), so it has to come from the same clock.
     * With timestamp 1000, now 5000 and duration 3000, the age of 4000 is not below 3000, so the
     * package counts as expired.
     */
    private fun isCurrentTimeBeforeExpiryDate(timestamp: Long): Boolean =
        realTimeProvider.elapsedRealtime() - timestamp <
                parametersForTesting.fotaParametersForTesting.downloadedPackageValidityDuration

    /**
     * No stored result, or a failed read, gives false.
     */
    fun isDownloadedAndValid(): Single<Boolean> {
        return getCheckTransferredPackageResultUseCase.getCheckTransferredPackageResult()
            .map { (summary, timestamp) ->
                summary.isFirmwareUpdateDownloadedAndReadyToInstall && isDownloadedPackageValid(timestamp)
            }
            .toSingle(false)
            .onErrorReturnItem(false)
    }

    companion object {
        private val LOGGER = LoggerFactory.getLogger("IsFirmwareUpdateDownloadedValid")
    }
}
