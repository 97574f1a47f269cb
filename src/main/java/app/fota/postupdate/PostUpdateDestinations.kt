package app.fota.postupdate

import com.pririrex.diabetes.minimedmobile.us.R
import app.navigation.a_2
import app.navigation.j_2

internal class PostUpdateDestinations {

    companion object {

        /**
         * Each call builds a new action targeting the completeFirmwareUpdate destination.
         */
        fun createCompleteAction(): j_2 = a_2(R.id.completeFirmwareUpdate)
    }
}
