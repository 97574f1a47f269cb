package app.navigation.ext

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import app.navigation.NavigationAction

/**
 * Navigates only while the screen is at least started, so a move asked for from a background
 * callback after the screen stopped is dropped rather than failing in the fragment manager.
 */
fun navigateTo(navController: NavController, lifecycle: Lifecycle, action: NavigationAction) {
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        navController.navigate(action.actionId, action.toBundle())
    }
}

/**
 * Pops everything above the graph's start destination.
 */
fun clearNavigationBackStack(navController: NavController, lifecycle: Lifecycle) {
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        navController.popBackStack(navController.graph.startDestination, false)
    }
}
