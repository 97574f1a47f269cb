/*
 * Builds the navigation actions for the FOTA progress flow through the companion's factory
 * methods. Three of them carry only a destination id. Pairing uses a private data class that also
 * carries a progress stage and writes it into its bundle.
 */
package app.di.factory

import android.os.Bundle
import android.os.Parcelable
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.ui.fota.widget.FotaProgressStage
import app.navigation.IdNavigationAction
import app.navigation.NavigationAction
import java.io.Serializable

class FotaProgressDirections {
    companion object {
        fun toCheckingDownload(): NavigationAction {
            return IdNavigationAction(R.id.checkingDownload)
        }

        /**
         * The default lets the navigator call this with no argument.
         */
        fun toPairDevice(progressStage: FotaProgressStage = FotaProgressStage.DOWNLOADING_TO_PUMP): NavigationAction {
            return PairDevice(progressStage)
        }

        fun toReadyForDownload(): NavigationAction {
            return IdNavigationAction(R.id.readyForDownload)
        }

        fun toSoftwareDownloadFailed(): NavigationAction {
            return IdNavigationAction(R.id.softwareDownloadFailed)
        }
    }

    private data class PairDevice @JvmOverloads constructor(
        val progressStage: FotaProgressStage = FotaProgressStage.DOWNLOADING_TO_PUMP,
    ) : NavigationAction {
        override val actionId: Int = R.id.pairDevice

        override fun toBundle(): Bundle {
            val result = Bundle()
            // Chooses the Bundle put method by checking at runtime which interface
            // FotaProgressStage implements. If it implements neither, the bundle is returned empty
            // and no stage is passed.
            if (Parcelable::class.java.isAssignableFrom(FotaProgressStage::class.java)) {
                result.putParcelable("progress_stage", progressStage as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FotaProgressStage::class.java)) {
                result.putSerializable("progress_stage", progressStage as Serializable)
            }
            return result
        }
    }
}
