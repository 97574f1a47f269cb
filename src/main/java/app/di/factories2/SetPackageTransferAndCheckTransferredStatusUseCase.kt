/*
 * Persists a PackageTransferAndCheckTransferredStatus through a TypedRepository and exposes only
 * completion or failure.
 */
package app.di.factories2

import com.pririrex.minimed.data.repository.TypedRepository
import com.pririrex.minimed.fota.bl.downloading.PackageTransferAndCheckTransferredStatus
import io.reactivex.Completable
import org.slf4j.LoggerFactory

class SetPackageTransferAndCheckTransferredStatusUseCase(
    private val identityRepository: TypedRepository,
) {

    fun setStatus(status: PackageTransferAndCheckTransferredStatus): Completable {
        // The value emitted by add is logged at debug level and then discarded by ignoreElement. A
        // failed write is logged and still propagates as an error of the Completable, so callers
        // must handle it.
        return identityRepository.add(status)
            .doOnSuccess {
                LOGGER.debug("Set PackageTransferAndCheckTransferredStatus: {}", it)
            }
            .doOnError {
                LOGGER.warn("Failed to set PackageTransferAndCheckTransferredStatus: ", it)
            }
            .ignoreElement()
    }

    companion object {
        private val LOGGER =
            LoggerFactory.getLogger("SetPackageTransferAndCheckTransferredStatusUseCase")
    }
}
