/*
 * Fetches all update paths from the backend source and narrows them to the one path that matches
 * the requested versions. retrieve maps the fetched response through findMatchingMetadata and logs
 * both the raw response and the chosen result. A lookup miss therefore becomes an error of the
 * returned Single instead of an empty value.
 */
package firmwareupdate2

import app.syvador.UpdateMetadataSource
import com.pririrex.minimed.fota.data.backend.exception.MetadataValidationException
import com.pririrex.minimed.fota.data.backend.model.FirmwareUpdateMetadata
import io.reactivex.Single
import app.firmwareupdate.metadata.UpdatePropertiesMetadata
import org.slf4j.LoggerFactory

/**
 * Use case for retrieving [FirmwareUpdateMetadata] from the backend and selecting the
 * update path for the given source and destination firmware versions.
 */
class RetrieveFirmwareUpdateMetadataUseCase(private val backend: UpdateMetadataSource) {

    fun retrieve(sourceVersion: String, destinationVersion: String): Single<FirmwareUpdateMetadata> {
        return backend.fetchMetadata()
            .doOnSuccess { LOG.debug("Obtained update metadata: {}.", it) }
            .map { findMatchingMetadata(sourceVersion, destinationVersion, it.metadata) }
            .doOnSuccess { LOG.debug("Obtained metadata: {}.", it) }
            .doOnError { LOG.error("Error obtaining metadata:", it) }
    }

    private fun findMatchingMetadata(
        sourceVersion: String,
        destinationVersion: String,
        metadata: UpdatePropertiesMetadata,
    ): FirmwareUpdateMetadata {
        // Both versions must be equal as strings, and if several descriptors match, the first in
        // list order wins. For example, asking for 1.0 to 2.0 when only 1.0 to 3.0 exists throws
        // MetadataValidationException.
        val updatePathDescriptor = metadata.updatePathDescriptors
            .firstOrNull { it.srcVersion == sourceVersion && it.dstVersion == destinationVersion }
            ?: throw MetadataValidationException(
                "Update path descriptor for source firmware version $sourceVersion and " +
                        "destination firmware version $destinationVersion not found."
            )
        return FirmwareUpdateMetadata(updatePathDescriptor)
    }

    companion object {
        private val LOG = LoggerFactory.getLogger("RetrieveFirmwareUpdateMetadataUseCase")
    }
}
