/*
 * Reads the stored firmware update metadata from the repository and hands the outcome to
 * toResultSingle, so callers receive a DataResult rather than a raw value.
 */
package firmwareupdate2

import com.pririrex.minimed.data.repository.TypedRepository
import com.pririrex.minimed.fota.data.backend.model.FirmwareUpdateMetadata
import app.errors.ThrowableMapper
import io.reactivex.Single
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import app.devices.DataResult
import app.devices.toResultSingle

/**
 * Use case for getting [FirmwareUpdateMetadata].
 */
class GetFirmwareUpdateMetadataUseCase(
    private val identityRepository: TypedRepository,
    private val throwableMapper: ThrowableMapper
) {

    fun getMetadata(): Single<DataResult<FirmwareUpdateMetadata>> {
        // The repository result is turned into a Single, so exactly one value is expected. Any
        // error on the way is logged here before toResultSingle receives it together with the
        // throwable mapper.
        return identityRepository.get(FirmwareUpdateMetadata::class.java)
            .toSingle()
            .doOnError { LOG.error("Cannot get the firmware update metadata data: ", it) }
            .toResultSingle(throwableMapper)
    }

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger("GetFirmwareUpdateMetadataUseCase")
    }
}
