/*
 * Reports true only when the installed package summary equals UPDATE_COMPLETED. Any other status,
 * or any error while getting the summary, gives false, so the Single never fails.
 */
package app.firmwareupdate2

import app.firmware.GetCheckInstalledPackageSummaryUseCase
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.InstalledPackageStatus
import io.reactivex.Single

class IsUpdateCompletedUseCase(
    private val getCheckInstalledPackageSummaryUseCase: GetCheckInstalledPackageSummaryUseCase,
) {
    fun isUpdateCompleted(): Single<Boolean> =
        getCheckInstalledPackageSummaryUseCase.getSummary()
            .map { it == InstalledPackageStatus.UPDATE_COMPLETED }
            .onErrorReturnItem(false)
}
