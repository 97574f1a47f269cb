/*
 * Removes the stored ConfirmUpdateEvent.Stage entry from the typed repository. A failure is logged
 * and turned into normal completion, so callers never receive an error.
 */
package app.firmwareupdate2

import org.slf4j.LoggerFactory
import com.pririrex.minimed.data.repository.TypedRepository
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.ConfirmUpdateEvent
import io.reactivex.Completable

class DeleteUpdateStageUseCase constructor(
    private val identityRepository: TypedRepository,
) {

    companion object {
        private val logger = LoggerFactory.getLogger("DeleteUpdateStageUseCase")
    }

    fun deleteUpdateStage(): Completable {
        // Deletion is keyed by the nested Stage class, not by the enclosing ConfirmUpdateEvent
        // type.
        return identityRepository.delete(ConfirmUpdateEvent.Stage::class.java)
            .doOnError {
                logger.error("Error on deleting the confirm update stage: ", it)
            }
            .onErrorComplete()
    }
}
