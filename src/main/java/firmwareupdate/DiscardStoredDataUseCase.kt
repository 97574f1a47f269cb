/*
 * Clears the firmware update engine's persisted state. It disconnects the pump first, then deletes
 * the stored last command and the stored last transfer status.
 */
package firmwareupdate

import app.di.controller.EvreBexStatus
import com.pririrex.minimed.ngpsdk.firmwareupdate.bl.LastFirmwareUpdateCommand
import com.pririrex.minimed.ngpsdk.firmwareupdate.bl.LastPackageTransferStatus
import io.reactivex.Completable
import storage.Repository
import org.slf4j.LoggerFactory

/**
 * Discards persisted data of firmware update engine.
 *
 * @param objectRepository the repository containing persisted data
 */
class DiscardStoredDataUseCase(
    private val objectRepository: Repository,
    private val fotaSecureSessionProvider: EvreBexStatus,
) {

    fun discardStoredData(): Completable {
        // The steps run one after another. If any step fails, the chain stops, so for example a
        // failed disconnect leaves both stored records in place. The error is logged and passed
        // on.
        return fotaSecureSessionProvider.disconnectPump()
            .andThen(objectRepository.delete(LastFirmwareUpdateCommand::class.java))
            .andThen(objectRepository.delete(LastPackageTransferStatus::class.java))
            .doOnComplete { logger.debug("Discarded data stored by the firmware update engine.") }
            .doOnError { logger.warn("Failed to discard stored data: ${it.message}") }
    }

    companion object {
        private val logger = LoggerFactory.getLogger("DiscardStoredDataUseCase")
    }
}
