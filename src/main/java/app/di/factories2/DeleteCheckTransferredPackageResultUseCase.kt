/*
 * Removes the stored CheckTransferredPackageResult entry, which the repository looks up by its
 * type, and logs any failure.
 */
package app.di.factories2

import com.pririrex.minimed.data.repository.TypedRepository
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.CheckTransferredPackageResult
import io.reactivex.Completable
import org.slf4j.LoggerFactory

class DeleteCheckTransferredPackageResultUseCase(
    private val identityRepository: TypedRepository,
) {

    fun deleteResult(): Completable {
        // onErrorComplete turns a failed delete into completion after it is logged, so callers
        // never receive an error from this Completable.
        return identityRepository.delete(CheckTransferredPackageResult::class.java)
            .doOnError { error ->
                logger.error("Error on deleting the transferred package result: ", error)
            }
            .onErrorComplete()
    }

    companion object {
        private val logger = LoggerFactory.getLogger("DeleteCheckTransferredPackageResultUseCase")
    }
}
