package app.state2

import app.navigation.IdNavigationAction
import app.navigation.NavigationAction
import com.pririrex.diabetes.minimedmobile.us.R

/**
 * Navigation actions for checklists.
 */
class ChecklistDestinations {

    /**
     * Navigation action factories for checklists.
     */
    companion object {

        /**
         * @return Navigation action for pre-update checklist
         */
        fun preUpdateChecklist(): NavigationAction =
            IdNavigationAction(R.id.pre_update_checklist)

        /**
         * @return Navigation action for training checklist
         */
        fun trainingChecklist(): NavigationAction =
            IdNavigationAction(R.id.training)
    }
}
