/*
 * Pairs a firmware update command type with a download URL that is allowed to be null.
 */
package com.pririrex.minimed.ngpsdk.firmwareupdate.bl

import com.pririrex.minimed.common.repository.Identity
import app.firmware.discard.FirmwareUpdateCommand

@Identity(uuid = "dd706ce6-56fb-4bfa-8c94-6cc2c3cb0916")
data class LastFirmwareUpdateCommand(
  val type: FirmwareUpdateCommand.CommandType,
  val downloadUrl: String?
)
