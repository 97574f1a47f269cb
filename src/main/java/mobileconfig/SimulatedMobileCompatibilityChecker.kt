package mobileconfig

import io.reactivex.Flowable
import io.reactivex.Single

/**
 * The compatibility check chosen when the test parameters turn the configuration check off: the
 * current configuration counts as supported and the approved list as valid.
 */
class SimulatedMobileCompatibilityChecker : MobileCompatibilityChecker {

    override fun observeCompatibility(
        currentMobileConfiguration: MobileConfiguration
    ): Flowable<MobileCompatibilityChecker.CompatibilityStatus> =
        Flowable.just(MobileCompatibilityChecker.CompatibilityStatus.SUPPORTED)

    override fun isRefreshNeeded(): Single<Boolean> = Single.just(true)
}
