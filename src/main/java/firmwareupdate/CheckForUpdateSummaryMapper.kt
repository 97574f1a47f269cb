/*
 * Turns update info and the pump's command into the summary of an update check. The prerequisites
 * flag wins over whatever command arrived.
 */
package firmwareupdate

import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.CheckForUpdateSummary
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.FirmwareUpdateInfo
import app.firmware.discard.FirmwareUpdateCommand
import app.firmware.discard.FirmwareUpdateCommand.CommandType

/**
 * Maps the [FirmwareUpdateInfo] and [FirmwareUpdateCommand] to the [CheckForUpdateSummary].
 */
class CheckForUpdateSummaryMapper : (FirmwareUpdateInfo, FirmwareUpdateCommand) -> CheckForUpdateSummary {

    override fun invoke(info: FirmwareUpdateInfo, command: FirmwareUpdateCommand): CheckForUpdateSummary {
        return when {
            // Checked first, so a DOWNLOAD, CONFIRM or NONE command still yields
            // AVAILABLE_PREREQS_NEEDED whenever prerequisites are needed.
            info.needPrerequisites -> CheckForUpdateSummary.AVAILABLE_PREREQS_NEEDED
            else -> when (command.type) {
                CommandType.DOWNLOAD, CommandType.DOWNLOAD_AGAIN -> CheckForUpdateSummary.AVAILABLE_FOR_DOWNLOAD
                CommandType.CONFIRM -> CheckForUpdateSummary.AVAILABLE_FOR_INSTALLATION
                CommandType.NONE -> CheckForUpdateSummary.AVAILABLE_ALREADY_INSTALLED
                // error() throws IllegalStateException, so a CANCEL command fails the mapping, but
                // only when prerequisites are not needed.
                CommandType.CANCEL -> error("CANCEL is not expected")
            }
        }
    }
}
