/*
 * Reads the stored check-for-update flow type from the repository and returns it as a Single of
 * DataResult. A read error is logged as a warning but still propagates. If the repository
 * completes with nothing, SEQUENTIAL is emitted instead. The outcome is then passed to
 * toResultSingle with the throwable mapper.
 */
package app.data

import app.devices.DataResult
import app.devices.toResultSingle
import app.errors.ThrowableMapper
import com.pririrex.minimed.data.repository.TypedRepository
import com.pririrex.minimed.fota.bl.checkforupdate.checkforupdateflowtype.CheckForUpdateFlowType
import io.reactivex.Single
import org.slf4j.LoggerFactory

class GetCheckForUpdateFlowTypeUseCase(
    private val identityRepository: TypedRepository,
    private val throwableMapper: ThrowableMapper
) {

    fun fetchFlowType(): Single<DataResult<CheckForUpdateFlowType>> =
        identityRepository.get(CheckForUpdateFlowType::class.java)
            .doOnError { e -> LOGGER.warn("Failed to get the check for update flow type: ", e) }
            .toSingle(CheckForUpdateFlowType.SEQUENTIAL)
            .toResultSingle(throwableMapper)

    companion object {
        private val LOGGER = LoggerFactory.getLogger("GetCheckForUpdateFlowTypeUseCase")
    }
}
