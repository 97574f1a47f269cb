/*
 * Removes the stored UpdateConfirmationStatus entry from the typed repository. A failure is logged
 * and then completes normally, so the confirm-data cleanup that chains this call continues with
 * the next step.
 */
package app.firmwareupdate2

import org.slf4j.LoggerFactory
import com.pririrex.minimed.data.repository.TypedRepository
import com.pririrex.minimed.ngpsdk.firmwareupdate.data.api.UpdateConfirmationStatus
import io.reactivex.Completable

class DeleteUpdateConfirmationStatusUseCase(
    private val identityRepository: TypedRepository,
) {

    companion object {
        private val logger = LoggerFactory.getLogger("DeleteUpdateConfirmationStatusUseCase")
    }

    fun deleteUpdateConfirmationStatus(): Completable {
        // The entry is found by class, so whatever status is stored under that type is removed.
        return identityRepository.delete(UpdateConfirmationStatus::class.java)
            .doOnError { exc ->
                logger.error("Error on deleting the update confirmation status: ", exc)
            }
            .onErrorComplete()
    }
}
