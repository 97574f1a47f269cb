package app.firmware.download

import com.pririrex.diabetes.minimedmobile.us.R
import app.navigation.j_2

/**
 * Cannot be instantiated; the only entry point is the static action for R.id.downloadingToPump.
 */
class DownloadingToPumpDirections private constructor() {
    companion object {
        fun getDownloadingToPumpAction(): j_2 {
            return androidx.navigation.ActionOnlyNavDirections(R.id.downloadingToPump)
        }
    }
}
