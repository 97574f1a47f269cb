package com.pririrex.minimed.ngpsdk.firmwareupdate.api.model

import com.pririrex.minimed.common.repository.Identity
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.InstalledPackageStatus

/**
 * Provides check of the installed package result.
 *
 * @param summary summary of the check installed package result
 * @param timestampMillis the timestamp of the result, in milliseconds
 */
@Identity(uuid = "5153415e-883a-4354-aeef-26633a70b427")
data class CheckInstalledPackageResult(
  val summary: InstalledPackageStatus,
  val timestampMillis: Long
)
