/*
 * Wraps the pre_update_checklist view id in an IdNavigationAction for navigators to use.
 */
package fota.checklist

import app.navigation.IdNavigationAction
import app.navigation.NavigationAction
import com.pririrex.diabetes.minimedmobile.us.R.id as ViewIds

internal class ChecklistDestinations {
    companion object {
        fun preUpdateChecklistAction(): NavigationAction {
            return IdNavigationAction(ViewIds.pre_update_checklist)
        }
    }
}
