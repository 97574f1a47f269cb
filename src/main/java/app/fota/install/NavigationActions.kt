/*
 * Builds the two id-based navigation actions of the pump install flow from the install_on_pump and
 * software_ready resource ids; each call creates a new action.
 */
package app.fota.install

import app.navigation.IdNavigationAction
import app.navigation.NavigationAction
import com.pririrex.diabetes.minimedmobile.us.R

class NavigationActions {
    companion object {
        fun installOnPumpAction(): NavigationAction {
            return IdNavigationAction(R.id.install_on_pump)
        }

        fun softwareReadyAction(): NavigationAction {
            return IdNavigationAction(R.id.software_ready)
        }
    }
}
