package app.pump.setup

import com.pririrex.diabetes.minimedmobile.us.R

class PumpActions {
    companion object {
        /**
         * Builds the navigation action for the unpairFromPump id used by navigateToUnpair.
         */
        fun createUnpairAction(): app.navigation.NavigationAction {
            return app.navigation.IdNavigationAction(R.id.unpairFromPump)
        }
    }
}
