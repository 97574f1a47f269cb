/*
 * Saves a metadata record, then saves a versions info record built from the destination version of
 * the record the first add emitted. The two adds run strictly in sequence, and the chain is
 * reduced to a Completable that completes once both have succeeded.
 */
package firmwareupdate2

import com.pririrex.minimed.data.repository.TypedRepository
import com.pririrex.minimed.fota.bl.metadata.model.FirmwareUpdateVersionsInfo
import com.pririrex.minimed.fota.data.backend.model.FirmwareUpdateMetadata
import io.reactivex.Completable
import org.slf4j.LoggerFactory

/**
 * Use case for storing [FirmwareUpdateMetadata] and its corresponding [FirmwareUpdateVersionsInfo].
 */
class StoreFirmwareUpdateMetadataUseCase(private val identityRepository: TypedRepository) {

    fun storeMetadata(updateMetadata: FirmwareUpdateMetadata): Completable {
        // The second add reads the destination version from the value emitted by the first add,
        // not from the argument, and runs only after the first add succeeds. A failure in either
        // add ends the Completable with that error.
        return identityRepository.add(updateMetadata)
            .doOnSuccess { LOG.debug("Stored firmware update metadata: $it") }
            .doOnError { LOG.error("Error storing firmware update metadata: ", it) }
            .map { it.updatePathDescriptor.dstVersion }
            .flatMap { dstVersion ->
                identityRepository.add(FirmwareUpdateVersionsInfo(dstVersion))
                    .doOnSuccess { LOG.debug("Stored firmware update versions info: {}", it) }
                    .doOnError { LOG.debug("Error storing firmware update versions info: ", it) }
            }
            .ignoreElement()
    }

    companion object {
        private val LOG = LoggerFactory.getLogger("StoreFirmwareUpdateMetadataUseCase")
    }
}
