/*
 * Works out the device's security status from root detection, the developer options setting and
 * the screen lock state. Test parameters can replace the root check and the developer option check
 * with simulated values. isSecure takes one reading, while observeSecurityStatus combines the
 * three sources, turns each combination into a status with the injected mapper and emits a status
 * only when it changes.
 */
package app.di.store

import android.content.Context

import com.pririrex.minimed.data.ParametersForTesting
import com.pririrex.minimed.data.syvador.model.MobileSecurityConfigurations
import com.pririrex.minimed.data.utilities.MobileSecurityUtil
import com.pririrex.minimed.data.utilities.ScreenLockStateMonitor

import app.di.store.MobileSecurityManager.SecurityStatus
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.Function3

import org.slf4j.LoggerFactory

class MobileSecurityManagerImpl(
    private val context: Context,
    private val parametersForTesting: ParametersForTesting,
    private val secureScreenLockEnabledStateProvider: ScreenLockStateMonitor,
    private val securityConfigurationsToSecurityStatus: SecurityStatusMapper
) : MobileSecurityManager {

    /**
     * Reads the real setting only when the test parameters ask for the check; otherwise it returns
     * the simulated flag.
     */
    private val isDeveloperOptionEnabled: Boolean
        get() = if (parametersForTesting.isPerformDeveloperOptionCheck) {
            MobileSecurityUtil.isDeveloperOptionsEnabled(context)
        } else {
            parametersForTesting.isSimulateDeveloperOptionOn
        }

    private val isRooted: Boolean
        get() = if (parametersForTesting.isPerformSecurityCheck) {
            MobileSecurityUtil.isRootedPhoneDetected(context)
        } else {
            parametersForTesting.isSimulateRootedDevice
        }

    private fun observeDeveloperOptionEnabled(): Flowable<Boolean> = if (parametersForTesting.isPerformDeveloperOptionCheck) {
        MobileSecurityUtil.observeDeveloperOptionsEnabledState(context)
    } else {
        // Emits the simulated flag once and completes, so in this mode developer options never
        // trigger later status updates.
        Flowable.fromCallable { parametersForTesting.isSimulateDeveloperOptionOn }
    }

    private fun observeSecureScreenLockEnabled(): Flowable<Boolean> = secureScreenLockEnabledStateProvider.observeScreenLocked().toFlowable(BackpressureStrategy.LATEST)

    /**
     * Screen lock is ignored here, so a device without a secure lock still counts as secure.
     */
    override fun isSecure() = !isRooted && !isDeveloperOptionEnabled

    override fun observeSecurityStatus(): Flowable<SecurityStatus> {
        // Root state is read once at subscription, and combineLatest reuses that value with each
        // later developer option or screen lock value.
        val rootedState = Flowable.fromCallable { isRooted }
        val developerOptionState = observeDeveloperOptionEnabled()
        val secureScreenLockEnabledState = observeSecureScreenLockEnabled()

        // Nothing is emitted until all three sources have produced a value.
        return Flowable.combineLatest(
            rootedState,
            developerOptionState,
            secureScreenLockEnabledState,
            Function3 { rooted: Boolean, developerOptionState: Boolean, secureScreenLockEnabledState: Boolean ->
                MobileSecurityConfigurations(
                    rooted,
                    developerOptionState,
                    secureScreenLockEnabledState
                )
            }
        )
            .map(securityConfigurationsToSecurityStatus)
            .distinctUntilChanged()
            .doOnNext {
                // Runs only when the status changes: toggling the screen lock on a rooted device
                // still maps to ROOTED, so nothing is logged.
                LOGGER.debug("Mobile security status: {}.", it)
            }.doOnError {
                LOGGER.error("Cannot get mobile security status: ", it)
            }
    }

    companion object {
        private val LOGGER = LoggerFactory.getLogger("MobileSecurityManagerImpl")
    }
}
