/*
 * Reads the stored CheckTransferredPackageResult from a TypedRepository as a Maybe, and logs any
 * failed read without handling it.
 */
package app.di.factories2

import com.pririrex.minimed.data.repository.TypedRepository
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.CheckTransferredPackageResult
import io.reactivex.Maybe
import org.slf4j.LoggerFactory

@Suppress("UseDataClass")
class GetCheckTransferredPackageResultUseCase(
    private val identityRepository: TypedRepository,
) {

    /**
     * Empty and failed reads both reach the caller unchanged. The summary and validity use cases
     * in this package turn them into DOWNLOAD_AGAIN or false.
     */
    fun getCheckTransferredPackageResult(): Maybe<CheckTransferredPackageResult> {
        return identityRepository.get(CheckTransferredPackageResult::class.java)
            .doOnError {
                LOGGER.warn("Error on getting the check transferred package result: ", it)
            }
    }

    companion object {
        private val LOGGER =
            LoggerFactory.getLogger("GetCheckTransferredPackageResultUseCase")
    }
}
