/*
 * Turns battery-screen user actions into navigation through BatteryNavigator. Only the continue
 * action reads state, asking the monitor for the current optimization state on each call.
 */
package app.battery

import app.platform.BatteryOptimizationMonitor
import app.platform.BatteryOptimizationState
import fota.viewmodel.DisposingViewModel

class BatteryOptimizationViewModel(
    private val navigator: BatteryNavigator,
    private val mobileBatteryStatusChecker: BatteryOptimizationMonitor
) : DisposingViewModel() {

    fun continueAfterBatteryCheck() {
        // Any state other than BATTERY_OPTIMIZATION_ENABLED leads to the downloading page.
        if (mobileBatteryStatusChecker.currentState() == BatteryOptimizationState.BATTERY_OPTIMIZATION_ENABLED) {
            navigator.showBatteryOptimizationEnabled()
        } else {
            navigator.showDownloading()
        }
    }

    fun skipBatteryOptimization() {
        navigator.goHome()
    }

    fun openInstructions() {
        navigator.showInstructionPage()
    }

    fun retryBatteryCheck() {
        navigator.retryCheck()
    }
}
