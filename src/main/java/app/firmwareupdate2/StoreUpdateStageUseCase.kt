/*
 * Saves a confirm-update stage in the repository and completes once the write succeeds.
 */
package app.firmwareupdate2

import com.pririrex.minimed.data.repository.TypedRepository
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.ConfirmUpdateEvent
import io.reactivex.Completable
import org.slf4j.LoggerFactory

class StoreUpdateStageUseCase(private val identityRepository: TypedRepository) {
    /**
     * A failed write is logged and still signalled to the caller. The caller emits its event only
     * after this completes.
     */
    fun storeStage(stage: ConfirmUpdateEvent.Stage): Completable {
        return identityRepository.add(stage)
            .doOnError { logger.error("Error on storing the update stage: ", it) }
            .ignoreElement()
    }

    companion object {
        private val logger = LoggerFactory.getLogger("StoreUpdateStageUseCase")
    }
}
