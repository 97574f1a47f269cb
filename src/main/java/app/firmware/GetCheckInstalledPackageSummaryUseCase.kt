/*
 * Reads the stored CheckInstalledPackageResult, the same type that
 * StoreCheckInstalledPackageSummaryUseCase writes and DeleteCheckInstalledPackageResultUseCase
 * removes, and reduces it to its InstalledPackageStatus summary; the warning log is only a side
 * effect.
 */
package app.firmware

import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.InstalledPackageStatus
import com.pririrex.minimed.data.repository.TypedRepository
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.CheckInstalledPackageResult
import io.reactivex.Single
import org.slf4j.LoggerFactory

class GetCheckInstalledPackageSummaryUseCase(
    private val identityRepository: TypedRepository
) {
    /**
     * Reads the stored summary. An absent result maps to CONFIRMATION_NEEDED, while read errors
     * are logged and still propagate.
     */
    fun getSummary(): Single<InstalledPackageStatus> =
        identityRepository.get(CheckInstalledPackageResult::class.java)
            .doOnError { logger.warn("Error on getting the check installed package result: ", it) }
            .map { it.summary }
            .toSingle(InstalledPackageStatus.CONFIRMATION_NEEDED)

    companion object {
        // The logger name is a fixed string, so renaming the class leaves its log lines under this
        // name.
        private val logger = LoggerFactory.getLogger("GetCheckInstalledPackageSummaryUseCase")
    }
}
