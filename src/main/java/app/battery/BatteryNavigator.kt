/*
 * Wraps the app navigator with battery-flow moves: forward to the downloading or
 * optimization-enabled pages, to the battery instructions, home, or a back-step registered as a
 * callback.
 */
package app.battery

import app.navigation2.AppNavigator
import com.pririrex.minimed.bl.instruction.InstructionPage

class BatteryNavigator : AppNavigator() {

    fun showDownloading() {
        navigate(BatteryPages.downloadingPage())
    }

    fun showInstructionPage() {
        showInstructions(InstructionPage.BATTERY_OPTIMIZATION)
    }

    fun retryCheck() {
        addCallback { goBack() }
    }

    fun goHome() {
        navigateHome()
    }

    fun showBatteryOptimizationEnabled() {
        navigate(BatteryPages.batteryOptimizationEnabledPage())
    }
}
