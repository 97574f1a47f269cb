/*
 * Reads the locally stored last firmware update command and rebuilds a FirmwareUpdateCommand from
 * its type and download URL.
 */
package firmwareupdate

import com.pririrex.minimed.ngpsdk.firmwareupdate.bl.LastFirmwareUpdateCommand
import io.reactivex.Maybe
import app.firmware.discard.FirmwareUpdateCommand
import storage.Repository

/**
 * Obtains the local copy of the [FirmwareUpdateCommand].
 */
class GetLastFirmwareUpdateCommandUseCase(private val objectRepository: Repository) {

    /**
     * An empty Maybe from the repository passes through as an empty result.
     */
    fun getLastFirmwareUpdateCommand(): Maybe<FirmwareUpdateCommand> {
        return objectRepository.get(LastFirmwareUpdateCommand::class.java).map { FirmwareUpdateCommand(it.type, it.downloadUrl) }
    }
}
