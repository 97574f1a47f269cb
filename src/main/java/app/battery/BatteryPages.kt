/*
 * Builds the two id-based navigation actions for the battery flow. The private constructor leaves
 * the companion factories as the only entry point.
 */
package app.battery

import app.navigation.IdNavigationAction
import app.navigation.NavigationAction
import com.pririrex.diabetes.minimedmobile.us.R.id as ViewIds

class BatteryPages private constructor() {
    companion object {
        fun downloadingPage(): NavigationAction = IdNavigationAction(ViewIds.downloading)

        fun batteryOptimizationEnabledPage(): NavigationAction = IdNavigationAction(ViewIds.batteryOptimizationEnabledMessage)
    }
}
