package batteryoptimization

import android.content.Intent
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import app.battery.BatteryNavigator
import app.platform.BatteryOptimizationMonitor
import app.platform.BatteryOptimizationState
import fota.viewmodel.DisposingViewModel

/**
 * The screen that asks the user to let the app run in the background: the download to the pump
 * goes on once battery optimization is off for the app.
 */
class BatteryOptimizationEnabledViewModel(
    private val navigator: BatteryNavigator,
    private val batteryOptimizationMonitor: BatteryOptimizationMonitor
) : DisposingViewModel() {

    fun launchBatteryOptimizationSettings(launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
    }

    fun checkBatteryOptimization() {
        if (batteryOptimizationMonitor.currentState() != BatteryOptimizationState.BATTERY_OPTIMIZATION_ENABLED) {
            navigator.showDownloading()
        }
    }

    /**
     * Back from the system settings: the state is read again.
     */
    fun handleBatteryOptimizationResult() {
        checkBatteryOptimization()
    }
}
