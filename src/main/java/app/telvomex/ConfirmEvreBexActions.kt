/*
 * Supplies the single argument-free direction to the confirm destination, used by
 * ConfirmNavigator.
 */
package app.telvomex

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pririrex.diabetes.minimedmobile.us.R

class ConfirmEvreBexActions private constructor() {
    companion object {
        fun confirmEvreBex(): NavDirections =
        ActionOnlyNavDirections(R.id.confirmEvreBex)
    }
}
