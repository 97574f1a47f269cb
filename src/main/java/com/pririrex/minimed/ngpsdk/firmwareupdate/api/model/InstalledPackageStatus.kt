package com.pririrex.minimed.ngpsdk.firmwareupdate.api.model

/**
 * What the check of the installed package found on the pump.
 */
enum class InstalledPackageStatus {
  NEW_UPDATE_AVAILABLE,
  CONFIRMATION_NEEDED,
  UPDATE_COMPLETED,
  UPDATE_ROLLED_BACK
}
