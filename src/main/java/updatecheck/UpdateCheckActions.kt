package updatecheck

import com.pririrex.diabetes.minimedmobile.us.R

/**
 * Creates navigation actions for the UpdateCheckViewModel
 */
internal class UpdateCheckActions {

    /**
     * Each call builds a new action aimed at the updateCheck destination.
     */
    companion object {

        /**
         * Creates an action for the [UpdateCheckViewModel].
         */
        fun createAction(): androidx.navigation.NavDirections = androidx.navigation.ActionOnlyNavDirections(R.id.updateCheck)
    }
}
