/*
 * Deletes the persisted CheckForUpdateSummary, addressed by its class in the typed repository, and
 * reports completion even when the deletion fails.
 */
package app.di.factories

import com.pririrex.minimed.data.repository.TypedRepository
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.CheckForUpdateSummary
import io.reactivex.Completable
import org.slf4j.LoggerFactory

class DeleteCheckForUpdateSummaryUseCase(private val identityRepository: TypedRepository) {
    fun deleteCheckForUpdateSummary(): Completable {
        return identityRepository
            .delete(CheckForUpdateSummary::class.java)
            .doOnError { logger.error("Error on deleting the check for update summary: ", it) }
            .doOnComplete { logger.debug("Success on deleting the check for update summary.") }
            .onErrorComplete()
    }

    companion object {
        private val logger = LoggerFactory.getLogger("DeleteCheckForUpdateSummaryUseCase")
    }
}
