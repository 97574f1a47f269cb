package app.fota3

import android.os.Bundle
import android.os.Parcelable
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.ui.fota.widget.FotaProgressStage
import java.io.Serializable
import app.navigation.a_2
import app.navigation.j_2

class FotaDestinations {

    companion object {

        fun preUpdateSafetyChecklistDestination(): j_2 {
            return a_2(R.id.pre_update_safety_checklist)
        }

        fun readyForDownloadDestination(): j_2 {
            return a_2(R.id.readyForDownload)
        }

        fun downloadingDestination(): j_2 {
            return a_2(R.id.downloading)
        }

        /**
         * Without an argument, the pair-device screen opens at the DOWNLOADING_TO_PUMP stage.
         */
        fun pairDeviceDestination(progressStage: FotaProgressStage = FotaProgressStage.DOWNLOADING_TO_PUMP): j_2 {
            return PairDevice(progressStage)
        }

        fun pumpUpToDateDestination(): j_2 {
            return a_2(R.id.pumpUpToDate)
        }

        fun softwareDownloadFailedDestination(): j_2 {
            return a_2(R.id.softwareDownloadFailed)
        }

        /**
         * A data class, so two destinations with the same stage are equal.
         */
        private data class PairDevice(
            private val progressStage: FotaProgressStage = FotaProgressStage.DOWNLOADING_TO_PUMP
        ) : j_2 {
            private val destinationId: Int = R.id.pairDevice

            /**
             * b returns the fixed pairDevice id, and a returns the arguments bundle.
             */
            override fun b(): Int = destinationId

            override fun a(): Bundle {
                val result = Bundle()
                // The key is chosen from the runtime type of FotaProgressStage. If it is neither
                // Parcelable nor Serializable, the bundle has no "progress_stage" entry.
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
