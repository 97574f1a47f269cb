package mobileconfig

import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Tells whether this phone and app are approved, from the approved configurations the cloud
 * publishes (stored for offline use).
 */
interface MobileCompatibilityChecker {

    enum class CompatibilityStatus {
        SUPPORTED,
        UNTESTED_DEVICE,
        UNTESTED_SOFTWARE,
        UNSUPPORTED_DEVICE,
        UNSUPPORTED_OS,
        NO_INTERNET,
        SERVER_ERROR
    }

    fun observeCompatibility(currentMobileConfiguration: MobileConfiguration): Flowable<CompatibilityStatus>

    fun isRefreshNeeded(): Single<Boolean>
}
