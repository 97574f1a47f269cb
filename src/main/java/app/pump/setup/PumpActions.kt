package app.pump.setup

import com.pririrex.diabetes.minimedmobile.us.R

class PumpActions {
    companion object {
        /**
         * Builds the navigation action for the unpairFromPump id used by navigateToUnpair.
         */
        fun createUnpairAction(): androidx.navigation.NavDirections {
            return androidx.navigation.ActionOnlyNavDirections(R.id.unpairFromPump)
        }
    }
}
