/*
 * Converts security manager statuses into configuration statuses for the branch of
 * DeviceConfigurationMonitorImpl that does not run a compatibility check.
 */
package com.pririrex.minimed.bl.configmonitor

import com.pririrex.minimed.bl.configmonitor.DeviceConfigurationMonitor.ConfigurationStatus
import io.reactivex.functions.Function
import app.di.store.MobileSecurityManager.SecurityStatus

/**
 * Maps [SecurityStatus] to [ConfigurationStatus].
 *
 * @see [com.pririrex.minimed.bl.configmonitor.DeviceConfigurationMonitor.ConfigurationStatus]
 */
class SecurityStatusMapper : Function<SecurityStatus, ConfigurationStatus> {

    override fun apply(mobileSecurityStatus: SecurityStatus): ConfigurationStatus {
        return when (mobileSecurityStatus) {
            // SUPPORTED has no counterpart, because the monitor runs the compatibility check in
            // that case; passing it here throws IllegalArgumentException.
            SecurityStatus.SUPPORTED -> throw IllegalArgumentException("$mobileSecurityStatus is intermediate and cannot be converted to ${ConfigurationStatus::class.java.simpleName}.")
            SecurityStatus.ROOTED -> ConfigurationStatus.ROOTED
            SecurityStatus.DEVELOPER_OPTIONS_ENABLED -> ConfigurationStatus.DEVELOPER_OPTIONS_ENABLED
            SecurityStatus.SECURE_SCREEN_LOCK_DISABLED -> ConfigurationStatus.SECURE_SCREEN_LOCK_DISABLED
        }
    }
}
