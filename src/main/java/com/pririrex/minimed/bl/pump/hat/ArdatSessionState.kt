package com.pririrex.minimed.bl.pump.hat

import com.pririrex.minimed.common.repository.Identity

/**
 * The stored state of the secure session an ARDAT transfer runs on. It is kept in the identity
 * repository and removed when the transfer is cancelled or cleaned up.
 */
@Identity(uuid = "5b0f7c1e-2d4a-4f0e-9a83-6c2e1d7b9f41")
data class ArdatSessionState(val sessionId: String)
