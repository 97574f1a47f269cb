package com.pririrex.minimed.ngpsdk.firmwareupdate.api.model

/**
 * The operation the firmware update engine is running; IDLE when none is.
 */
enum class FirmwareUpdateState {
  IDLE,
  CHECK_FOR_UPDATE,
  TRANSFER_PACKAGE,
  CHECK_TRANSFERRED_PACKAGE,
  CONFIRM_UPDATE,
  CHECK_INSTALLED_PACKAGE
}
