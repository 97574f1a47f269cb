/*
 * Reads the check-for-update completed flag and falls back to false when it is absent or cannot be
 * read.
 */
package app.di.factories

import com.pririrex.minimed.data.repository.KeyedRepository
import io.reactivex.Single
import org.slf4j.LoggerFactory

class GetCheckForUpdateCompletedFlagUseCase(
    private val keyValueRepository: KeyedRepository,
) {
    fun getCheckForUpdateCompletedFlag(): Single<Boolean> =
        keyValueRepository.get<Boolean>("KEY_CHECK_FOR_UPDATE_STEP_COMPLETED", Boolean::class.java)
            .doOnError { logger.warn("Error on getting check for update completed flag: ", it) }
            .toSingle(false)
            .onErrorReturnItem(false)

    companion object {
        private val logger = LoggerFactory.getLogger("GetCheckForUpdateCompletedFlagUseCase")
    }
}
