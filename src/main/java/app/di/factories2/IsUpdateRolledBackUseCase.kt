/*
 * Reports whether the installed package summary is UPDATE_ROLLED_BACK, and any other status gives
 * false.
 */
package app.di.factories2

import app.firmware.GetCheckInstalledPackageSummaryUseCase
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.InstalledPackageStatus
import io.reactivex.Single

internal class IsUpdateRolledBackUseCase(
    private val getCheckInstalledPackageSummaryUseCase: GetCheckInstalledPackageSummaryUseCase,
) {

    fun observeRollback(): Single<Boolean> {
        // A failure to read the summary also yields false, so errors never reach the caller.
        return getCheckInstalledPackageSummaryUseCase.getSummary()
            .map { it == InstalledPackageStatus.UPDATE_ROLLED_BACK }
            .onErrorReturnItem(false)
    }
}
