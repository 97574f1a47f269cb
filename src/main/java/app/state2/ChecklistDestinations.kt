package app.state2

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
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
        fun preUpdateChecklist(): NavDirections =
            ActionOnlyNavDirections(R.id.pre_update_checklist)

        /**
         * @return Navigation action for training checklist
         */
        fun trainingChecklist(): NavDirections =
            ActionOnlyNavDirections(R.id.training)
    }
}
