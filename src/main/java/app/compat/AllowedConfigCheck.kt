/*
 * Decides whether a device manufacturer and OS version fall inside an allowed configuration list.
 * It looks up the manufacturer's configurations through VersionUtils.findConfigByKey, then tests
 * the OS version against each configuration's OS versions, where a single range template is
 * permitted.
 */
package app.compat

import com.pririrex.minimed.data.syvador.model.AllowedConfigList

object AllowedConfigCheck {

    fun checkAllowed(
        allowedConfigList: AllowedConfigList?,
        deviceManufacturer: String,
        osVersion: String
    ): AllowedResult {
        // The result only narrows: it stays a vendor miss unless a key matches, then becomes an OS
        // miss until some configuration's OS versions match.
        var result = AllowedResult.NOT_ALLOWED_VENDOR
        val map = allowedConfigList?.deviceManufacturerToAllowedConfigurationsMap
        if (map != null) {
            val configurations = VersionUtils.findConfigByKey(map, deviceManufacturer)
            if (!configurations.isNullOrEmpty()) {
                result = AllowedResult.NOT_ALLOWED_OS
                for (configuration in configurations) {
                    val osVersions = configuration.osVersions
                        ?: throw IllegalArgumentException("No OS versions for allowed config!")
                    if (VersionUtils.matchesVersion(osVersion, osVersions, true)) {
                        result = AllowedResult.ALLOWED
                        break
                    }
                }
            }
        }
        return result
    }

    enum class AllowedResult {
        ALLOWED, NOT_ALLOWED_VENDOR, NOT_ALLOWED_OS
    }
}
