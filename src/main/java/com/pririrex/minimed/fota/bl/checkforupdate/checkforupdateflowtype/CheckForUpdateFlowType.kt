/*
 * Two kinds of check-for-update flow: sequential, or restarted manually.
 */
package com.pririrex.minimed.fota.bl.checkforupdate.checkforupdateflowtype

import com.pririrex.minimed.common.repository.Identity

@Identity(uuid = "08edf320-d17f-48ef-aa33-5671b6c8f591")
enum class CheckForUpdateFlowType {
    SEQUENTIAL,
    RESTARTED_MANUALLY
}
