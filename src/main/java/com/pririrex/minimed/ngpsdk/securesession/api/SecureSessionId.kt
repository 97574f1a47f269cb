package com.pririrex.minimed.ngpsdk.securesession.api

/**
 * Identifier of a secure session opened with the pump.
 */
data class SecureSessionId(val id: String)
