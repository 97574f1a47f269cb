/*
 * Turns the stored transfer summary into a ready-to-install flag. A missing or unreadable result
 * arrives as DOWNLOAD_AGAIN, so the flag then follows that value's property.
 */
package app.di.factories2

import io.reactivex.Single

class IsFirmwareUpdateReadyToInstallUseCase(
    private val getCheckTransferredPackageSummaryUseCase: GetCheckTransferredPackageSummaryUseCase,
) {

    fun isDownloadReadyToInstall(): Single<Boolean> {
        return getCheckTransferredPackageSummaryUseCase.getSummary()
            .map {
                it.isFirmwareUpdateDownloadedAndReadyToInstall
            }
            .onErrorReturnItem(false)
    }
}
