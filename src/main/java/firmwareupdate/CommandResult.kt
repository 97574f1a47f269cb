package firmwareupdate

import app.firmware.discard.FirmwareUpdateCommand

/**
 * The next command obtained from the package server for the pump's firmware status.
 */
data class CommandResult(val command: FirmwareUpdateCommand)
