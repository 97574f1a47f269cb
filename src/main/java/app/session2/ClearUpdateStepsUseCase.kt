package app.session2

import app.di.factories.DeleteCheckForUpdateCompletedFlagUseCase
import app.di.factories.DeleteCheckForUpdateSummaryUseCase
import app.di.factories2.DeleteCheckTransferredPackageResultUseCase
import app.firmware.DeleteCheckInstalledPackageResultUseCase
import app.firmwareupdate2.DeleteConfirmUpdateDataUseCase
import com.pririrex.minimed.data.repository.TypedRepository
import org.slf4j.LoggerFactory

/**
 * Deletes all stored Update step results and flags as one Completable-style chain.
 */
class ClearUpdateStepsUseCase(
    private val deleteCheckForUpdateSummaryUseCase: DeleteCheckForUpdateSummaryUseCase,
    private val deleteCheckForUpdateCompletedFlagUseCase: DeleteCheckForUpdateCompletedFlagUseCase,
    private val deleteCheckTransferredPackageResultUseCase: DeleteCheckTransferredPackageResultUseCase,
    private val deleteConfirmUpdateDataUseCase: DeleteConfirmUpdateDataUseCase,
    private val deleteCheckInstalledPackageResultUseCase: DeleteCheckInstalledPackageResultUseCase,
    private val identityRepository: TypedRepository
) {

    /**
     * The five deletions are chained in the order listed, then logged on success or on error.
     */
    fun clearUpdateSteps(): io.reactivex.Completable {
        return deleteCheckForUpdateSummaryUseCase.deleteCheckForUpdateSummary()
            .andThen(deleteCheckTransferredPackageResultUseCase.deleteResult())
            .andThen(deleteCheckForUpdateCompletedFlagUseCase.deleteCheckForUpdateCompletedFlag())
            .andThen(deleteConfirmUpdateDataUseCase.deleteConfirmUpdateData())
            .andThen(deleteCheckInstalledPackageResultUseCase.deletePackageResult())
            .doOnComplete { logClearSuccess() }
            .doOnError(ClearErrorLogger)
            .onErrorComplete()
    }

    private fun logClearSuccess() {
        logger.debug("Cleared all Update steps with success.")
    }

    /**
     * Logs the throwable at warn level, so a failed clear is recorded with its cause.
     */
    private object ClearErrorLogger : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            logger.warn("Error on clearing all Update steps.", e)
        }
    }

    companion object {
        private val logger: org.slf4j.Logger = LoggerFactory.getLogger("ClearUpdateStepsUseCase")
    }
}
