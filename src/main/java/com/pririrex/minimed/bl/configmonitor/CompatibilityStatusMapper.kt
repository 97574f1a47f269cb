/*
 * Converts compatibility checker results into the monitor's configuration statuses;
 * DeviceConfigurationMonitorImpl passes it to an RxJava map as the mapping function.
 */
package com.pririrex.minimed.bl.configmonitor

import com.pririrex.minimed.bl.configmonitor.DeviceConfigurationMonitor.ConfigurationStatus
import io.reactivex.functions.Function
import mobileconfig.MobileCompatibilityChecker.CompatibilityStatus

/**
 * Maps [CompatibilityStatus] to [ConfigurationStatus].
 *
 * @see [com.pririrex.minimed.bl.configmonitor.DeviceConfigurationMonitor.ConfigurationStatus]
 */
class CompatibilityStatusMapper : Function<CompatibilityStatus, DeviceConfigurationMonitor.ConfigurationStatus> {

    override fun apply(mobileCompatibilityStatus: CompatibilityStatus): DeviceConfigurationMonitor.ConfigurationStatus {
        // The when is used as an expression, so it must cover every CompatibilityStatus constant,
        // and any new constant needs a branch here.
        return when (mobileCompatibilityStatus) {
            CompatibilityStatus.SUPPORTED -> ConfigurationStatus.SUPPORTED
            CompatibilityStatus.UNTESTED_SOFTWARE -> ConfigurationStatus.UNTESTED_SOFTWARE
            CompatibilityStatus.UNTESTED_DEVICE -> ConfigurationStatus.UNTESTED_DEVICE
            CompatibilityStatus.UNSUPPORTED_OS -> ConfigurationStatus.UNSUPPORTED_OS
            CompatibilityStatus.UNSUPPORTED_DEVICE -> ConfigurationStatus.UNSUPPORTED_DEVICE
            // NO_INTERNET and SERVER_ERROR both become CONNECTION_ERROR, so downstream code cannot
            // tell them apart.
            CompatibilityStatus.NO_INTERNET -> ConfigurationStatus.CONNECTION_ERROR
            CompatibilityStatus.SERVER_ERROR -> ConfigurationStatus.CONNECTION_ERROR
        }
    }
}
