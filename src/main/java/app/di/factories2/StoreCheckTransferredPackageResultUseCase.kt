/*
 * Saves a CheckTransferredPackageResult, the type that GetCheckTransferredPackageResultUseCase
 * requests from a TypedRepository, and reports only whether the write completed.
 */
package app.di.factories2

import com.pririrex.minimed.data.repository.TypedRepository
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.CheckTransferredPackageResult
import io.reactivex.Completable
import org.slf4j.LoggerFactory

@Suppress("UseDataClass")
class StoreCheckTransferredPackageResultUseCase(
    private val identityRepository: TypedRepository,
) {

    fun store(checkTransferredPackageResult: CheckTransferredPackageResult): Completable {
        // Failures are logged at error level and passed on rather than replaced, so the
        // Completable ends with the original error. The added item itself is dropped.
        return identityRepository.add(checkTransferredPackageResult)
            .doOnError {
                LOGGER.error("Error on storing the check transferred package result: ", it)
            }
            .ignoreElement()
    }

    companion object {
        private val LOGGER =
            LoggerFactory.getLogger("StoreCheckTransferredPackageResultUseCase")
    }
}
