/*
 * Supplies the NavDirections for the downloading-to-pump action. Because the constructor is
 * private, only the companion function is used.
 */
package app.firmware.download

import com.pririrex.diabetes.minimedmobile.us.R
import androidx.navigation.NavDirections

class DownloadingToPumpDirections private constructor() {
    companion object {
        fun getDownloadingToPumpAction(): NavDirections {
            return androidx.navigation.ActionOnlyNavDirections(R.id.downloadingToPump)
        }
    }
}
