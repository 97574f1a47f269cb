package com.pririrex.minimed.ngpsdk.securesession.api

/**
 * Device token issued for a secure session.
 */
data class SecureSessionToken(val value: String)
