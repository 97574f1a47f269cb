package app.pairing2

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pririrex.diabetes.minimedmobile.us.R

class PairingNavigation {
    companion object Actions {
        /**
         * Each action carries only a navigation action ID with no arguments, so destinations
         * receive no bundle.
         */
        fun pairingSuccess(): NavDirections = ActionOnlyNavDirections(R.id.pairingSuccess)
        fun pairingToInitialInstructions(): NavDirections = ActionOnlyNavDirections(R.id.pairingToPumpInitialInstructions)
        fun solvaVoSelection(): NavDirections = ActionOnlyNavDirections(R.id.solvaVoSelection)
    }
}
