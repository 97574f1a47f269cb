/*
 * Holds the navigation action for the install-on-pump screen. The getter builds a new
 * IdNavigationAction on every read.
 */
package app.install.checklist

import app.navigation.IdNavigationAction
import app.navigation.NavigationAction
import com.pririrex.diabetes.minimedmobile.us.R

class InstallOnPumpDestinations {

    companion object {
        val installOnPumpDestination: NavigationAction
            get() = IdNavigationAction(R.id.install_on_pump)
    }
}
