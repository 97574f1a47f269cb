/*
 * Builds the navigation action that opens the checking-pump destination by its resource id.
 */
package pump.navigation

import app.navigation.IdNavigationAction
import app.navigation.NavigationAction
import com.pririrex.diabetes.minimedmobile.us.R

internal class CheckingPumpRoute {
    companion object {
        fun checkingPumpScreen(): NavigationAction {
            return IdNavigationAction(R.id.checkingPump)
        }
    }
}
