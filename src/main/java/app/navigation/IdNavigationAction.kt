package app.navigation

import android.os.Bundle

/**
 * Navigates to the destination or action with the id, with no arguments.
 */
data class IdNavigationAction(override val actionId: Int) : NavigationAction {

    override fun toBundle(): Bundle = Bundle()
}
