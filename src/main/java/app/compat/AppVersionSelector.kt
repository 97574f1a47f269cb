/*
 * Picks the single app-version configuration block whose app version list matches the running app
 * version, using plain templates only, never hyphen ranges.
 */
package app.compat

import com.pririrex.minimed.data.syvador.model.AppVersionConfigurations
import com.pririrex.minimed.data.syvador.model.MobileApprovedConfigurations

object AppVersionSelector {

    fun selectAppVersionConfigurations(
        mobileApprovedConfigurations: MobileApprovedConfigurations,
        currentAppVersion: String
    ): AppVersionConfigurations {

        val matchedConfigurations =
            mobileApprovedConfigurations.appVersionConfigurations.filter {
                it.appVersionList?.let { VersionUtils.matchesVersion(currentAppVersion, it, false) } ?: false
            }
        // Exactly one block must match; none or several throw, e.g. two blocks both listing 2.*
        // make app version 2.3 raise the "several" error.
        return when (matchedConfigurations.size) {
            0 -> throw IllegalArgumentException("App version configurations for app version $currentAppVersion not found!")
            1 -> matchedConfigurations[0]
            else -> throw IllegalArgumentException("Found several app version configurations for app version $currentAppVersion!")
        }
    }
}
