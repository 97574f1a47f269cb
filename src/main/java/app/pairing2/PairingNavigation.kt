/*
 * Wraps navigation-graph destination ids in IdNavigationAction objects, and each call builds a new
 * action; because the companion is named Actions, callers write
 * PairingNavigation.Actions.pairingSuccess().
 */
package app.pairing2

import app.navigation.IdNavigationAction
import app.navigation.NavigationAction
import com.pririrex.diabetes.minimedmobile.us.R

class PairingNavigation {
    companion object Actions {
        fun pairingSuccess(): NavigationAction = IdNavigationAction(R.id.pairingSuccess)
        fun pairingToInitialInstructions(): NavigationAction = IdNavigationAction(R.id.pairingToPumpInitialInstructions)
        fun solvaVoSelection(): NavigationAction = IdNavigationAction(R.id.solvaVoSelection)
    }
}
