/*
 * Saves an update confirmation status in the repository and exposes the write as a Completable.
 */
package app.firmwareupdate2

import com.pririrex.minimed.data.repository.TypedRepository
import com.pririrex.minimed.ngpsdk.firmwareupdate.data.api.UpdateConfirmationStatus
import io.reactivex.Completable
import org.slf4j.LoggerFactory

class StoreUpdateConfirmationStatusUseCase(
    private val identityRepository: TypedRepository,
) {
    /**
     * The error is logged and still passed on, so the confirm-update stream fails when this write
     * fails. The value that add emits is dropped.
     */
    fun storeConfirmationStatus(status: UpdateConfirmationStatus): Completable {
        return identityRepository.add(status)
            .doOnError { logger.error("Error on storing the update confrimation status: ", it) }
            .ignoreElement()
    }

    companion object {
        private val logger = LoggerFactory.getLogger("StoreUpdateConfirmationStatusUseCase")
    }
}
