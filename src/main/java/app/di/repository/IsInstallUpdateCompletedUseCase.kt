/*
 * Reads three stored values from the repository, turns each into a flag and zips them into one
 * completion result. Each lookup logs errors through the shared logger, maps its value to a
 * boolean and falls back to false when nothing is stored, while a logged error still propagates.
 */
package app.di.repository

import com.pririrex.minimed.data.repository.TypedRepository
import com.pririrex.minimed.fota.bl.installupdate.InstallUpdateState
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.CheckForUpdateSummary
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.CheckInstalledPackageResult
import io.reactivex.Single
import org.slf4j.LoggerFactory

class IsInstallUpdateCompletedUseCase(
    private val identityRepository: TypedRepository
) {

    /**
     * Shared with FlowStateErrorLogger, InstalledPackageErrorLogger and CheckForUpdateErrorLogger,
     * which warn through it.
     */
    companion object {
        val logger = LoggerFactory.getLogger("IsInstallUpdateCompletedUseCase")
    }

    private fun flowCompletedSingle(): Single<Boolean> {
        return identityRepository.get(InstallUpdateState::class.java)
            .doOnError(FlowStateErrorLogger)
            .map(IsInstallUpdateStateCompleted)
            .toSingle(false)
    }

    /**
     * A true here cancels a completed flow: flow true plus CONFIRMATION_NEEDED gives false unless
     * the update summary is AVAILABLE_ALREADY_INSTALLED.
     */
    private fun installedPackageSingle(): Single<Boolean> {
        return identityRepository.get(CheckInstalledPackageResult::class.java)
            .doOnError(InstalledPackageErrorLogger)
            .map(IsConfirmationNeededOrRolledBack)
            .toSingle(false)
    }

    private fun checkForUpdateSingle(): Single<Boolean> {
        return identityRepository.get(CheckForUpdateSummary::class.java)
            .doOnError(CheckForUpdateErrorLogger)
            .map(IsAvailableAlreadyInstalled)
            .toSingle(false)
    }

    // Completed when the flow finished without a pending confirmation or rollback,
    // or when the update is reported as already installed.
    fun isCompleted(): Single<Boolean> =
        flowCompletedSingle()
            .zipWith(
                installedPackageSingle(),
                FlowCompleteAndNotConfirmed
            )
            .zipWith(
                checkForUpdateSingle(),
                CompletedOrNoActionReceived
            )
}
