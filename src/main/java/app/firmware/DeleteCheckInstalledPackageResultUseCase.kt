/*
 * Deletes the stored CheckInstalledPackageResult from the repository by its class. Any error is
 * logged and the Completable then completes normally, so a failed deletion never fails the
 * caller's chain.
 */
package app.firmware

import com.pririrex.minimed.data.repository.TypedRepository
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.CheckInstalledPackageResult
import io.reactivex.Completable
import org.slf4j.LoggerFactory

class DeleteCheckInstalledPackageResultUseCase(
    private val identityRepository: TypedRepository,
) {
    fun deletePackageResult(): Completable =
        identityRepository.delete(CheckInstalledPackageResult::class.java)
            .doOnError { logger.error("Error on deleting the check installed package result: ", it) }
            .onErrorComplete()

    companion object {
        private val logger = LoggerFactory.getLogger("DeleteCheckInstalledPackageResultUseCase")
    }
}
