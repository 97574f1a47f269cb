/*
 * Supplies argument-free navigation directions for the update screens, one factory per destination
 * id; the private constructor leaves the companion functions as the only entry point.
 */
package app.evrebex

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pririrex.diabetes.minimedmobile.us.R

class EvreBexActions private constructor() {
    companion object {
        fun checkEvreBex(): NavDirections =
            ActionOnlyNavDirections(R.id.checkEvreBex)

        fun downloadUpdate(): NavDirections =
            ActionOnlyNavDirections(R.id.downloadUpdate)

        fun postUpdate(): NavDirections = ActionOnlyNavDirections(R.id.postUpdate)

        fun preUpdate(): NavDirections = ActionOnlyNavDirections(R.id.preUpdate)
    }
}
