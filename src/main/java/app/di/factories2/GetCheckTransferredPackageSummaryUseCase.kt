/*
 * Narrows the stored check result to its TransferredPackageSummary and always yields a value. An
 * empty read or a failed read both give DOWNLOAD_AGAIN, so subscribers of getSummary never receive
 * an error.
 */
package app.di.factories2

import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.TransferredPackageSummary
import io.reactivex.Single
import org.slf4j.LoggerFactory

class GetCheckTransferredPackageSummaryUseCase(
    private val getCheckTransferredPackageResultUseCase: GetCheckTransferredPackageResultUseCase,
) {

    fun getSummary(): Single<TransferredPackageSummary> {
        return getCheckTransferredPackageResultUseCase.getCheckTransferredPackageResult()
            .map {
                // Only the summary is kept and the result's timestamp is dropped, so expiry is
                // checked separately in IsFirmwareUpdateDownloadedValid.
                it.summary
            }.toSingle(TransferredPackageSummary.DOWNLOAD_AGAIN)
            .onErrorReturnItem(TransferredPackageSummary.DOWNLOAD_AGAIN)
            .doOnError {
                LOGGER.warn("Failed to get check transferred package summary: ", it)
            }
    }

    companion object {
        private val LOGGER =
            LoggerFactory.getLogger("GetCheckTransferredPackageSummaryUseCase")
    }
}
