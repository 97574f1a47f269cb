/*
 * Builds the navigation action for the unpair-from-phone destination by wrapping its R.id value in
 * a new IdNavigationAction.
 */
package fota.di

import app.navigation.IdNavigationAction
import app.navigation.NavigationAction
import com.pririrex.diabetes.minimedmobile.us.R

class UnpairMessages {
    companion object {
        fun unpairFromPhone(): NavigationAction =
            IdNavigationAction(R.id.unpairFromPhone)
    }
}
