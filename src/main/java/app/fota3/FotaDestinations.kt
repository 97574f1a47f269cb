/*
 * Creates the NavDirections for the firmware-update screens. Most are action-only ids with no
 * arguments. The pair-device direction is the exception: it carries a progress stage in its
 * arguments bundle.
 */
package app.fota3

import android.os.Bundle
import android.os.Parcelable
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.ui.fota.widget.FotaProgressStage
import java.io.Serializable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class FotaDestinations {

    companion object {

        fun preUpdateSafetyChecklistDestination(): NavDirections {
            return ActionOnlyNavDirections(R.id.pre_update_safety_checklist)
        }

        fun readyForDownloadDestination(): NavDirections {
            return ActionOnlyNavDirections(R.id.readyForDownload)
        }

        fun downloadingDestination(): NavDirections {
            return ActionOnlyNavDirections(R.id.downloading)
        }

        /**
         * FotaNavigator.onFinish passes no stage, so it always gets DOWNLOADING_TO_PUMP.
         */
        fun pairDeviceDestination(progressStage: FotaProgressStage = FotaProgressStage.DOWNLOADING_TO_PUMP): NavDirections {
            return PairDevice(progressStage)
        }

        fun pumpUpToDateDestination(): NavDirections {
            return ActionOnlyNavDirections(R.id.pumpUpToDate)
        }

        fun softwareDownloadFailedDestination(): NavDirections {
            return ActionOnlyNavDirections(R.id.softwareDownloadFailed)
        }

        /**
         * As a data class, two PairDevice directions with the same progressStage compare equal.
         */
        private data class PairDevice(
            private val progressStage: FotaProgressStage = FotaProgressStage.DOWNLOADING_TO_PUMP
        ) : NavDirections {
            private val destinationId: Int = R.id.pairDevice

            /**
             * getActionId returns the fixed pairDevice id, and getArguments returns the arguments bundle.
             */
            override fun getActionId(): Int = destinationId

            override fun getArguments(): Bundle {
                val result = Bundle()
                // The type check runs at runtime. Parcelable is preferred over Serializable, and
                // both store the value under "progress_stage". If FotaProgressStage were neither,
                // the bundle would be returned empty.
                if (Parcelable::class.java.isAssignableFrom(FotaProgressStage::class.java)) {
                    result.putParcelable("progress_stage", progressStage as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(FotaProgressStage::class.java)) {
                    result.putSerializable("progress_stage", progressStage as Serializable)
                }
                return result
            }
        }
    }
}
