/*
 * Persists the check-for-update completed flag under the same key that the get and delete flag use
 * cases read and remove.
 */
package app.di.factories

import com.pririrex.minimed.data.repository.KeyedRepository
import io.reactivex.Completable
import org.slf4j.LoggerFactory

class StoreCheckForUpdateCompletedFlagUseCase(
    private val keyValueRepository: KeyedRepository,
) {
    fun storeCheckForUpdateCompletedFlag(
        completed: Boolean,
    ): Completable {
        return keyValueRepository
            .add("KEY_CHECK_FOR_UPDATE_STEP_COMPLETED", completed)
            .doOnError { logger.error("Error on storing the check for update completed flag: ", it) }
            .ignoreElement()
    }

    companion object {
        private val logger = LoggerFactory.getLogger("StoreCheckForUpdateCompletedFlagUseCase")
    }
}
