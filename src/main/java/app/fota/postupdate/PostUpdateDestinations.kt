/*
 * Builds the navigation action from the post-update screen to the firmware-update completion
 * destination, with no arguments.
 */
package app.fota.postupdate

import com.pririrex.diabetes.minimedmobile.us.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

internal class PostUpdateDestinations {

    companion object {

        fun createCompleteAction(): NavDirections = ActionOnlyNavDirections(R.id.completeFirmwareUpdate)
    }
}
