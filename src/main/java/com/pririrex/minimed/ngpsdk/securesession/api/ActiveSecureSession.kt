/*
 * Immutable value holding a session id, its SecureSessionType and its SessionOpenState.
 */
package com.pririrex.minimed.ngpsdk.securesession.api

import com.pririrex.minimed.common.repository.Identity

@Identity(uuid = "4a8240a6-3078-40bb-9532-16913372c49c")
data class ActiveSecureSession(
    val sessionId: String,
    val type: SecureSessionType,
    val status: SessionOpenState
)
