package app.battery

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pririrex.diabetes.minimedmobile.us.R.id as ViewIds

/**
 * Holds only navigation targets for the battery flow; the private constructor leaves just the
 * companion factories usable.
 */
class BatteryPages private constructor() {
    companion object {
        fun downloadingPage(): NavDirections = ActionOnlyNavDirections(ViewIds.downloading)

        fun batteryOptimizationEnabledPage(): NavDirections = ActionOnlyNavDirections(ViewIds.batteryOptimizationEnabledMessage)
    }
}
