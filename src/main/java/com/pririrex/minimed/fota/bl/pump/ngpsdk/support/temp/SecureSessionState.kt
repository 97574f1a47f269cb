/*
 * Secure session state: UNDEFINED, ACQUIRED or RELEASED, with nothing here enforcing their order.
 */
package com.pririrex.minimed.fota.bl.pump.ngpsdk.support.temp

import com.pririrex.minimed.common.repository.Identity

@Identity(uuid = "b366eb4d-b3f6-4f1f-8c37-c44c8a3244a1")
enum class SecureSessionState {
    UNDEFINED,
    ACQUIRED,
    RELEASED
}
