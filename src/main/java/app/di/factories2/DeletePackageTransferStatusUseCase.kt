/*
 * Removes the stored PackageTransferAndCheckTransferredStatus entry from the repository by its
 * type, and logs a failure instead of passing it on.
 */
package app.di.factories2

import com.pririrex.minimed.data.repository.TypedRepository
import com.pririrex.minimed.fota.bl.downloading.PackageTransferAndCheckTransferredStatus
import io.reactivex.Completable
import org.slf4j.LoggerFactory

class DeletePackageTransferStatusUseCase(
    private val identityRepository: TypedRepository,
) {

    fun deleteTransferStatus(): Completable {
        // After doOnError logs, onErrorComplete converts the error into completion, so a failed
        // delete still lets a chained andThen continue.
        return identityRepository.delete(PackageTransferAndCheckTransferredStatus::class.java)
            .doOnError { error ->
                logger.error("Error on deleting the PackageTransferAndCheckTransferredStatus: ", error)
            }
            .onErrorComplete()
    }

    companion object {
        private val logger = LoggerFactory.getLogger("DeletePackageTransferAndCheckTransferredStatusUseCase")
    }
}
