/*
 * Supplies navigation actions for the two follow-up screens of the ObteTor step by wrapping their
 * view ids in IdNavigationAction.
 */
package fota.obtetor

import app.navigation.IdNavigationAction
import app.navigation.NavigationAction
import com.pririrex.diabetes.minimedmobile.us.R.id as ViewIds

internal class ObteTorDestinations {
    companion object {
        fun resumeInsulinDeliveryAction(): NavigationAction {
            return IdNavigationAction(ViewIds.resumeInsulinDelivery)
        }

        fun selectObteTorAction(): NavigationAction {
            return IdNavigationAction(ViewIds.selectObteTor)
        }
    }
}
