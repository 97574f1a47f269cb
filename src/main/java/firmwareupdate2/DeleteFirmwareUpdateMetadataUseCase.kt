/*
 * Deletes the stored firmware update metadata first and then the versions info derived from it.
 * The two deletes are combined into one Completable that never signals an error to callers,
 * because any failure is only logged.
 */
package firmwareupdate2

import com.pririrex.minimed.data.repository.TypedRepository
import com.pririrex.minimed.fota.bl.metadata.model.FirmwareUpdateVersionsInfo
import com.pririrex.minimed.fota.data.backend.model.FirmwareUpdateMetadata
import io.reactivex.Completable
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Use case for deleting [FirmwareUpdateMetadata] and its corresponding [FirmwareUpdateVersionsInfo].
 */
class DeleteFirmwareUpdateMetadataUseCase(private val identityRepository: TypedRepository) {

    fun deleteMetadata(): Completable {
        // The versions info delete is subscribed only after the metadata delete completes. If the
        // first delete fails, the second is skipped, and the error is still logged and turned into
        // completion.
        return identityRepository.delete(FirmwareUpdateMetadata::class.java)
            .andThen(identityRepository.delete(FirmwareUpdateVersionsInfo::class.java))
            .doOnError { LOG.error("Error on deleting the firmware update metadata: ", it) }
            .onErrorComplete()
    }

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger("DeleteFirmwareUpdateMetadataUseCase")
    }
}
