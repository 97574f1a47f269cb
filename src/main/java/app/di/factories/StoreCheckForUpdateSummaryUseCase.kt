/*
 * Saves a CheckForUpdateSummary into the typed repository, which GetCheckForUpdateSummaryUseCase
 * queries by class.
 */
package app.di.factories

import com.pririrex.minimed.data.repository.TypedRepository
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.CheckForUpdateSummary
import io.reactivex.Completable
import org.slf4j.LoggerFactory

class StoreCheckForUpdateSummaryUseCase(private val identityRepository: TypedRepository) {
    fun storeCheckForUpdateSummary(checkForUpdateSummary: CheckForUpdateSummary): Completable {
        return identityRepository
            .add(checkForUpdateSummary)
            .doOnError { logger.error("Error on storing the check for update summary: ", it) }
            .ignoreElement()
    }

    companion object {
        private val logger = LoggerFactory.getLogger("StoreCheckForUpdateSummaryUseCase")
    }
}
