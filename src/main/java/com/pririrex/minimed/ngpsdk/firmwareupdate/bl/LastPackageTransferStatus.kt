/*
 * Enumerates two transfer states for a package: undefined and not finished.
 */
package com.pririrex.minimed.ngpsdk.firmwareupdate.bl

import com.pririrex.minimed.common.repository.Identity

@Identity(uuid = "089b6dc9-b135-4f11-8735-6777399c2a70")
enum class LastPackageTransferStatus {
  UNDEFINED,
  NOT_FINISHED
}
