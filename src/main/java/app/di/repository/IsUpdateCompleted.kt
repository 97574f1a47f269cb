/*
 * True only when the installed package status is UPDATE_COMPLETED, while CONFIRMATION_NEEDED,
 * UPDATE_ROLLED_BACK or any other status gives false.
 */
package app.di.repository

import io.reactivex.functions.Function
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.InstalledPackageStatus

internal object IsUpdateCompleted : Function<InstalledPackageStatus, Boolean> {
    override fun apply(summary: InstalledPackageStatus): Boolean {
        return summary == InstalledPackageStatus.UPDATE_COMPLETED
    }
}
