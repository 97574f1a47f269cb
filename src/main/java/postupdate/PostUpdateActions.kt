package postupdate

import com.pririrex.diabetes.minimedmobile.us.R

/**
 * Creates navigation actions for the PostUpdateViewModel
 */
internal class PostUpdateActions {

    /**
     * Each call builds a new action aimed at the postUpdate destination.
     */
    companion object {

        /**
         * Creates an action for the [PostUpdateViewModel].
         */
        fun createAction(): androidx.navigation.NavDirections = androidx.navigation.ActionOnlyNavDirections(R.id.postUpdate)
    }
}
