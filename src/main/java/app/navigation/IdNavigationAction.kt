package app.navigation

import android.os.Bundle

/**
 * Navigates to the destination or action with the id, with no arguments.
 */
data class IdNavigationAction(private val id: Int) : NavigationAction {

    override fun getMessageId(): Int = id

    override fun getArguments(): Bundle = Bundle()
}
