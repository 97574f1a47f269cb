/*
 * Base view model that sends the user to error screens: it watches the stored consent status and
 * the device configuration status and calls the navigator whenever either leaves its accepted
 * value. Both subscriptions go through DisposingViewModel, so they run on the io scheduler, call
 * back on the main thread and stop when the view model is cleared.
 */
package fota.viewmodel

import app.devicestatus.ConfigurationStatusHandler
import app.navigation2.StartupNavigator
import com.pririrex.minimed.bl.configmonitor.DeviceConfigurationMonitor
import com.pririrex.minimed.data.syvador.model.UserConsentStatus
import com.pririrex.minimed.data.repository.TypedRepository

abstract class ConsentAndConfigViewModel internal constructor(
    private val navigator: StartupNavigator,
    private val forbiddenDeviceConfigStatusPreventer: ConfigurationStatusHandler,
    private val identityRepository: TypedRepository
) : DisposingViewModel() {

    /**
     * distinctUntilChanged runs before the filter, so DECLINED, DECLINED gives one error screen
     * while DECLINED, ACCEPTED, DECLINED gives two; stream errors are dropped by the default
     * handler.
     */
    fun observeConsent() {
        subscribeObservable(
            identityRepository.listen(UserConsentStatus::class.java).map { it.value }
                .distinctUntilChanged().filter { it != UserConsentStatus.ACCEPTED },
            { navigator.showUserConsentError() })
    }

    /**
     * There is no distinctUntilChanged here, so each emitted non-SUPPORTED status, repeats
     * included, calls showStartupMessage again.
     */
    fun observeConfigStatus() {
        subscribeObservable(
            forbiddenDeviceConfigStatusPreventer.getConfigurationStatusStream()
                .filter { it != DeviceConfigurationMonitor.ConfigurationStatus.SUPPORTED },
            { navigator.showStartupMessage() })
    }
}
