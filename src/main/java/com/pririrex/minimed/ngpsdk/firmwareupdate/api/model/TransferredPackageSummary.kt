package com.pririrex.minimed.ngpsdk.firmwareupdate.api.model

/**
 * What the check of the package transferred to the pump found.
 */
enum class TransferredPackageSummary {
  READY_TO_INSTALL,
  DOWNLOAD_AGAIN,
  UPDATE_REVOKED;

  val isFirmwareUpdateDownloadedAndReadyToInstall: Boolean
    get() = this == READY_TO_INSTALL
}
