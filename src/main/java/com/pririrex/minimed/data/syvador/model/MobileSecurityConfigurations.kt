/*
 * Three device flags: rooted, developer options enabled and secure screen lock enabled.
 */
package com.pririrex.minimed.data.syvador.model

data class MobileSecurityConfigurations(
    val isRooted: Boolean,
    val isDeveloperOptionsEnabled: Boolean,
    val isSecureScreenLockEnabled: Boolean
)
