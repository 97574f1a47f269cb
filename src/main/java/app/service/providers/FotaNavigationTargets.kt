/*
 * Builds the navigation actions used by the firmware update screens. Two of them are plain
 * destination ids, while the pair-device action also carries a progress stage in its arguments
 * bundle, defaulting to INSTALL_ON_PUMP.
 */
package app.service.providers

import android.os.Bundle
import android.os.Parcelable
import app.navigation.IdNavigationAction
import app.navigation.NavigationAction
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.ui.fota.widget.FotaProgressStage
import java.io.Serializable

/**
 * Navigation targets for Firmware Update flows.
 */
class FotaNavigationTargets {

    companion object {

        fun pairDevice(
            progressStage: FotaProgressStage = FotaProgressStage.INSTALL_ON_PUMP,
        ): NavigationAction = PairDevice(progressStage)

        fun continueOnYourPump(): NavigationAction = IdNavigationAction(R.id.continueOnYourPump)

        fun installOnPump(): NavigationAction = IdNavigationAction(R.id.installOnPump)
    }

    private data class PairDevice(
        private val progressStage: FotaProgressStage = FotaProgressStage.INSTALL_ON_PUMP,
    ) : NavigationAction {

        override val actionId: Int = R.id.pairDevice

        /**
         * Chooses the bundle writer at runtime from the type of FotaProgressStage, checking
         * Parcelable before Serializable, and stores the stage under the key progress_stage. If
         * the type is neither, the bundle stays empty.
         */
        override fun toBundle(): Bundle = Bundle().apply {
            when {
                Parcelable::class.java.isAssignableFrom(FotaProgressStage::class.java)
                    -> putParcelable("progress_stage", progressStage as Parcelable)
                Serializable::class.java.isAssignableFrom(FotaProgressStage::class.java)
                    -> putSerializable("progress_stage", progressStage as Serializable)
            }
        }
    }
}
