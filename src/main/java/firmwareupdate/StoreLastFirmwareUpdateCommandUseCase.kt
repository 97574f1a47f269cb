/*
 * Saves a firmware update command as a LastFirmwareUpdateCommand in the repository.
 */
package firmwareupdate

import com.pririrex.minimed.ngpsdk.firmwareupdate.bl.LastFirmwareUpdateCommand
import io.reactivex.Single
import app.firmware.discard.FirmwareUpdateCommand
import storage.Repository

/**
 * Stores the given [FirmwareUpdateCommand] locally.
 */
class StoreLastFirmwareUpdateCommandUseCase(private val objectRepository: Repository) {

    /**
     * Emits the record that add returned, converted back from its type and downloadUrl, rather
     * than the input object.
     */
    fun storeCommand(command: FirmwareUpdateCommand): Single<FirmwareUpdateCommand> {
        return objectRepository.add(
            LastFirmwareUpdateCommand(
                command.type,
                command.downloadUrl
            )
        ).map { FirmwareUpdateCommand(it.type, it.downloadUrl) }
    }
}
