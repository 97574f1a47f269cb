package com.pririrex.minimed.ngpsdk.firmwareupdate.api.model

import com.pririrex.minimed.common.repository.Identity
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.TransferredPackageSummary

/**
 * Provides check of the transferred package result.
 *
 * @param summary summary of the check transferred package result
 * @param timestampMillis the timestamp of the result, in milliseconds
 */
@Identity(uuid = "1e080d03-251f-45a7-afb0-6e1fd16d01c2")
data class CheckTransferredPackageResult(
  val summary: TransferredPackageSummary,
  val timestampMillis: Long
)
