package app.pump.setup

import com.pririrex.diabetes.minimedmobile.us.R

class PumpActions {
    companion object {
        /**
         * Builds the navigation action for the unpairFromPump id used by navigateToUnpair.
         */
        fun createUnpairAction(): m0.j_2 {
            return m0.a_2(R.id.unpairFromPump)
        }
    }
}
