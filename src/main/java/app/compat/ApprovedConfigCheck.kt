/*
 * Checks a device model and OS version against an approved list mapping model patterns to OS
 * templates or one range. checkApproved gives a three-way result, while isApproved only asks
 * whether some approved range ends above the given OS version.
 */
package app.compat

import com.pririrex.minimed.data.syvador.model.ApprovedConfigList

object ApprovedConfigCheck {

    fun checkApproved(approvedConfigList: ApprovedConfigList?, deviceModel: String, osVersion: String): ApprovedResult {
        var result = ApprovedResult.NOT_APPROVED_HARDWARE
        val map = approvedConfigList?.deviceModelToOsVersionsMap
        if (map != null) {
            val range = VersionUtils.findConfigByKey(map, deviceModel)
            if (!range.isNullOrEmpty()) {
                result = ApprovedResult.NOT_APPROVED_OS
                if (VersionUtils.matchesVersion(osVersion, range, true)) {
                    result = ApprovedResult.APPROVED
                }
            }
        }
        return result
    }

    /**
     * Whether any approved OS version range of the device model ends above the given OS version.
     */
    fun isApproved(approvedConfigList: ApprovedConfigList?, deviceModel: String, osVersion: String): Boolean {
        var approvedOs = false
        val map = approvedConfigList?.deviceModelToOsVersionsMap
        if (map != null) {
            val config = VersionUtils.findConfigByKey(map, deviceModel)
            if (!config.isNullOrEmpty()) {
                val parsedOsVersion = VersionUtils.parseValidVersion(osVersion)
                val approvedOsVersions = VersionUtils.parseTemplates(config, true)
                // The comparison is strictly greater: range 9-11.* ends at 11.MAX.MAX, so OS 10
                // gives true, but the exact template 10 ends at 10.0.0, so OS 10 gives false.
                approvedOs = approvedOsVersions.any { it.endInclusive > parsedOsVersion }
            }
        }
        return approvedOs
    }

    enum class ApprovedResult {
        APPROVED, NOT_APPROVED_HARDWARE, NOT_APPROVED_OS
    }
}
