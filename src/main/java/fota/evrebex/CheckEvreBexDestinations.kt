package fota.evrebex

import app.navigation.IdNavigationAction
import app.navigation.NavigationAction
import com.pririrex.diabetes.minimedmobile.us.R.id as ViewIds

internal class CheckEvreBexDestinations {
    companion object {
        /**
         * Wraps the checkEvreBex destination id in a navigation action.
         */
        fun checkEvreBexAction(): NavigationAction {
            return IdNavigationAction(ViewIds.checkEvreBex)
        }
    }
}
