/*
 * Holds the actions for the checking-pump and install-on-pump screens. Each getter creates a new
 * IdNavigationAction on every read.
 */
package app.install.navigation

import app.navigation.IdNavigationAction
import app.navigation.NavigationAction
import com.pririrex.diabetes.minimedmobile.us.R

class PumpInstallDestinations {

    companion object {

        val checkingPump: NavigationAction
            get() = IdNavigationAction(R.id.checkingPump)

        val installOnPump: NavigationAction
            get() = IdNavigationAction(R.id.installOnPump)
    }
}
