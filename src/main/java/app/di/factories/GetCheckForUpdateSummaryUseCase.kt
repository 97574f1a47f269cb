/*
 * Loads the persisted CheckForUpdateSummary and substitutes CheckForUpdateSummary.NOT_AVAILABLE
 * when none is stored or the read fails, so subscribers always get a value.
 */
package app.di.factories

import com.pririrex.minimed.data.repository.TypedRepository
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.CheckForUpdateSummary
import io.reactivex.Single
import org.slf4j.LoggerFactory

class GetCheckForUpdateSummaryUseCase(
    private val identityRepository: TypedRepository,
) {

    fun getCheckForUpdateSummary(): Single<CheckForUpdateSummary> =
        identityRepository.get(CheckForUpdateSummary::class.java)
            .doOnError { logger.warn("Error on getting the check for update summary: ", it) }
            .toSingle(CheckForUpdateSummary.NOT_AVAILABLE)
            .onErrorReturnItem(
                CheckForUpdateSummary.NOT_AVAILABLE,
            )

    companion object {
        private val logger = LoggerFactory.getLogger("GetCheckForUpdateSummaryUseCase")
    }
}
