/*
 * Combines the device's security state with a compatibility check into one stream of configuration
 * statuses. Each security status from the security manager either maps straight to a
 * security-related status through SecurityStatusMapper or, when it is SUPPORTED, starts a
 * compatibility fetch that is mapped through CompatibilityStatusMapper. The compatibility result
 * is kept in a field, so later SUPPORTED emissions reuse it. A new subscription to the status
 * stream clears that field, which forces a fresh check.
 */
package com.pririrex.minimed.bl.configmonitor

import com.pririrex.minimed.bl.configmonitor.DeviceConfigurationMonitor.ConfigurationStatus
import io.reactivex.Flowable
import mobileconfig.MobileCompatibilityChecker
import mobileconfig.MobileCompatibilityChecker.CompatibilityStatus
import mobileconfig.MobileConfiguration
import app.di.store.MobileSecurityManager
import app.di.store.MobileSecurityManager.SecurityStatus

/**
 * @see [DeviceConfigurationMonitor]
 */
class DeviceConfigurationMonitorImpl(
    private val configurationsManager: MobileCompatibilityChecker,
    private val securityManager: MobileSecurityManager,
    private val currentMobileConfiguration: MobileConfiguration,
    private val securityStatusToConfigurationStatus: SecurityStatusMapper,
    private val compatibilityStatusToConfigurationStatus: CompatibilityStatusMapper
) : DeviceConfigurationMonitor {

    companion object {
        private val LOGGER: org.slf4j.Logger = org.slf4j.LoggerFactory.getLogger("DeviceConfigurationMonitorImpl")
    }

    /**
     * Written by fetchCompatibilityStatus and cleared on subscribe; null means no result has been
     * obtained yet.
     */
    private var cachedCompatibilityStatus: CompatibilityStatus? = null

    /**
     * Reuses the previous check result unless there is none or it was [CompatibilityStatus.NO_INTERNET].
     */
    private fun fetchCompatibilityStatus(): Flowable<CompatibilityStatus> {
        val cachedCompatibilityStatus = this.cachedCompatibilityStatus
        // NO_INTERNET counts as no result, so a check that failed for lack of connectivity runs
        // again on the next SUPPORTED emission, while SERVER_ERROR and every other result is
        // reused.
        return if (cachedCompatibilityStatus == null || cachedCompatibilityStatus == CompatibilityStatus.NO_INTERNET) {
            configurationsManager
                .observeCompatibility(currentMobileConfiguration)
                .doOnNext { this.cachedCompatibilityStatus = it }
        } else {
            LOGGER.debug("Skip configuration check, return the previous check result.")
            Flowable.just(cachedCompatibilityStatus)
        }
    }

    override val isSecurityCompliant: Boolean
        get() = securityManager.isSecure()

    /**
     * The latest status is replayed to and shared among all subscribers.
     */
    override fun observeConfigurationStatus(): Flowable<ConfigurationStatus> {
        // switchMap drops an in-flight check when the security status changes, so an old result
        // cannot follow a newer status; an error from the security stream emits UNSUPPORTED_DEVICE
        // and then completes the stream.
        return securityManager
            .observeSecurityStatus()
            .doOnSubscribe { cachedCompatibilityStatus = null }
            .switchMap { mobileSecurityStatus ->
                if (mobileSecurityStatus == SecurityStatus.SUPPORTED) {
                    // Check errors are turned into CONNECTION_ERROR inside the inner stream, so
                    // they do not end the outer stream.
                    fetchCompatibilityStatus()
                        .map(compatibilityStatusToConfigurationStatus)
                        .onErrorReturnItem(ConfigurationStatus.CONNECTION_ERROR)
                } else {
                    // SecurityStatusMapper throws on SUPPORTED, but the branch above keeps
                    // SUPPORTED from reaching this call.
                    Flowable.just(mobileSecurityStatus)
                        .map(securityStatusToConfigurationStatus)
                }
            }
            .onErrorReturnItem(ConfigurationStatus.UNSUPPORTED_DEVICE)
            .doOnNext { LOGGER.debug("Device configuration status: {}.", it) }
            .replay(1)
            .refCount()
    }

    override fun observeConfigurationValid() = configurationsManager.isRefreshNeeded()
}
