/*
 * Turns a combination of security readings into one status, ranked as rooted, then developer
 * options, then disabled screen lock, and SUPPORTED only when none of these applies.
 */
package app.di.store

import com.pririrex.minimed.data.syvador.model.MobileSecurityConfigurations

import io.reactivex.functions.Function

class SecurityStatusMapper : Function<MobileSecurityConfigurations, MobileSecurityManager.SecurityStatus> {
    /**
     * For example, a rooted device with the screen lock disabled gives ROOTED.
     */
    override fun apply(mobileSecurityConfigurations: MobileSecurityConfigurations) = when {
        mobileSecurityConfigurations.isRooted -> MobileSecurityManager.SecurityStatus.ROOTED
        mobileSecurityConfigurations.isDeveloperOptionsEnabled -> MobileSecurityManager.SecurityStatus.DEVELOPER_OPTIONS_ENABLED
        !mobileSecurityConfigurations.isSecureScreenLockEnabled -> MobileSecurityManager.SecurityStatus.SECURE_SCREEN_LOCK_DISABLED
        else -> MobileSecurityManager.SecurityStatus.SUPPORTED
    }

}
