/*
 * Saves a check-installed-package result in the repository as a Completable. A storage error is
 * logged and still passed on to the caller.
 */
package app.firmware

import com.pririrex.minimed.data.repository.TypedRepository
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.CheckInstalledPackageResult
import io.reactivex.Completable
import org.slf4j.LoggerFactory

class StoreCheckInstalledPackageSummaryUseCase(
    private val identityRepository: TypedRepository,
) {
    fun store(result: CheckInstalledPackageResult): Completable =
        identityRepository.add(result)
            .doOnError { logger.error("Error on storing the check installed package result: ", it) }
            .ignoreElement()

    companion object {
        private val logger = LoggerFactory.getLogger("StoreCheckInstalledPackageSummaryUseCase")
    }
}
