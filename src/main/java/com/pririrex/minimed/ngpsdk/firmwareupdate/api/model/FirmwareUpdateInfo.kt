package com.pririrex.minimed.ngpsdk.firmwareupdate.api.model

import com.pririrex.minimed.common.repository.Identity

/**
 * Provides the firmware package update related information.
 *
 * @param currentPackageVersion currently installed firmware package version
 * @param newPackageVersion new firmware package version
 * @param needPrerequisites indicates if the firmware update cannot be started until prerequisites are satisfied.
 */
@Identity(uuid = "72d4f4c9-e09c-4eb2-9a84-6d50992cd76e")
data class FirmwareUpdateInfo(
  val currentPackageVersion: String,
  val newPackageVersion: String,
  val needPrerequisites: Boolean
)
