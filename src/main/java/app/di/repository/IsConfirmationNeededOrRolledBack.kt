/*
 * Maps a package check result to true when its summary is CONFIRMATION_NEEDED or
 * UPDATE_ROLLED_BACK, else false; in isCompleted, true here vetoes a completed flow.
 */
package app.di.repository

import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.CheckInstalledPackageResult
import io.reactivex.functions.Function
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.InstalledPackageStatus

internal object IsConfirmationNeededOrRolledBack : Function<CheckInstalledPackageResult, Boolean> {
    override fun apply(result: CheckInstalledPackageResult): Boolean {
        return result.summary == InstalledPackageStatus.CONFIRMATION_NEEDED
            || result.summary == InstalledPackageStatus.UPDATE_ROLLED_BACK
    }
}
