/*
 * Removes the stored check-for-update completed flag from the key-value repository and logs the
 * outcome.
 */
package app.di.factories

import com.pririrex.minimed.data.repository.KeyedRepository
import org.slf4j.LoggerFactory

class DeleteCheckForUpdateCompletedFlagUseCase(
    private val keyValueRepository: KeyedRepository,
) {
    fun deleteCheckForUpdateCompletedFlag() =
        keyValueRepository
            .delete("KEY_CHECK_FOR_UPDATE_STEP_COMPLETED")
            .doOnError { logger.error("Error on deleting the check for update completed flag: ", it) }
            .doOnComplete { logger.debug("Success on deleting the check for update completed flag.") }
            .onErrorComplete()

    companion object {
        private val logger = LoggerFactory.getLogger("DeleteCheckForUpdateCompletedFlagUseCase")
    }
}
