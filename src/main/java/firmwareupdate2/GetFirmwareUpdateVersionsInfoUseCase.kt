/*
 * Reads the stored firmware update versions info from the repository and wraps the outcome in a
 * DataResult for callers, the same way the metadata getter does.
 */
package firmwareupdate2

import com.pririrex.minimed.data.repository.TypedRepository
import com.pririrex.minimed.fota.bl.metadata.model.FirmwareUpdateVersionsInfo
import app.errors.ThrowableMapper
import io.reactivex.Single
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import app.devices.DataResult
import app.devices.toResultSingle

/** Use case for getting [FirmwareUpdateVersionsInfo]. */
class GetFirmwareUpdateVersionsInfoUseCase(
    private val identityRepository: TypedRepository,
    private val throwableMapper: ThrowableMapper,
) {
    fun getVersionsInfo(): Single<DataResult<FirmwareUpdateVersionsInfo>> {
        // A failure is logged before it reaches toResultSingle, so the log entry appears whatever
        // result the mapper then produces. The record read here is the one the store use case
        // writes from the destination version.
        return identityRepository.get(FirmwareUpdateVersionsInfo::class.java)
            .toSingle()
            .doOnError { LOG.error("Cannot get the firmware update version info data: ", it) }
            .toResultSingle(throwableMapper)
    }

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger("GetFirmwareUpdateVersionsInfoUseCase")
    }
}
