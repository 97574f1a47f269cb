package app.navigation

import android.os.Bundle

/**
 * A move in the navigation graph: the destination or action id and its arguments.
 */
interface NavigationAction {

    val actionId: Int

    fun toBundle(): Bundle
}
