/*
 * Flags a device model, OS version and build id as disapproved when a configuration listed for the
 * model matches the OS version exactly, with no ranges, and either names no build id or the same
 * build id.
 */
package app.compat

import com.pririrex.minimed.data.syvador.model.DisapprovedConfigList

object DisapprovedConfigCheck {

    fun checkDisapproved(
        disapprovedConfigList: DisapprovedConfigList?,
        deviceModel: String,
        osVersion: String,
        buildId: String
    ): DisapprovedResult {

        var result = DisapprovedResult.NOT_DISAPPROVED_HARDWARE
        val map = disapprovedConfigList?.deviceModelToDisapprovedConfigurationsMap
        if (map != null) {
            val configurations = VersionUtils.findConfigByKey(map, deviceModel)
            if (!configurations.isNullOrEmpty()) {
                result = DisapprovedResult.NOT_DISAPPROVED_OS
                for (configuration in configurations) {
                    val osVersionToCheck = configuration.osVersion
                        ?: throw IllegalArgumentException("No OS version for disapproved config!")

                    // Each configuration holds one OS template, wrapped in a list here; a matching
                    // OS with a different build id is skipped, leaving NOT_DISAPPROVED_OS.
                    if (VersionUtils.matchesVersion(osVersion, listOf(osVersionToCheck), false)) {
                        if (configuration.buildId == null || configuration.buildId == buildId) {
                            result = DisapprovedResult.DISAPPROVED
                            break
                        }
                    }
                }
            }
        }
        return result
    }

    enum class DisapprovedResult {
        DISAPPROVED, NOT_DISAPPROVED_HARDWARE, NOT_DISAPPROVED_OS
    }
}
