/*
 * Deletes the stored update confirmation status and then the stored update stage, logging any
 * error and finishing normally instead of passing the error on.
 */
package app.firmwareupdate2

import org.slf4j.LoggerFactory
import io.reactivex.Completable

class DeleteConfirmUpdateDataUseCase(
    private val deleteUpdateConfirmationStatusUseCase: DeleteUpdateConfirmationStatusUseCase,
    private val deleteUpdateStageUseCase: DeleteUpdateStageUseCase,
) {
    companion object {
        private val logger = LoggerFactory.getLogger("DeleteConfirmUpdateDataUseCase")
    }

    fun deleteConfirmUpdateData(): Completable {
        // The stage deletion is subscribed only after the status deletion completes, so the two
        // deletions never run at the same time.
        return deleteUpdateConfirmationStatusUseCase.deleteUpdateConfirmationStatus()
            .andThen(deleteUpdateStageUseCase.deleteUpdateStage())
            .doOnError {
                logger.error("Error on deleting the confirm update data: ", it)
            }
            .onErrorComplete()
    }
}
