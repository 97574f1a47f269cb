/*
 * Supplies the NavDirections for the post-update pages: three action-only directions by id, and
 * one direction that carries a progress stage as an argument.
 */
package app.fota4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pririrex.diabetes.minimedmobile.us.R.id as ViewIds
import com.pririrex.minimed.ui.fota.widget.FotaProgressStage
import java.io.Serializable

class FotaProgressPages private constructor() {

    companion object {

        fun progressPage(progressStage: FotaProgressStage = FotaProgressStage.POST_UPDATE_COMPLETION): NavDirections =
            ProgressStageDestination(progressStage)

        fun evreBexPage(): NavDirections = ActionOnlyNavDirections(ViewIds.evreBex)

        fun postUpdateCheckListPage(): NavDirections = ActionOnlyNavDirections(ViewIds.postUpdateCheckList)

        fun updateNotConfirmedPage(): NavDirections = ActionOnlyNavDirections(ViewIds.updateNotConfirmed)
    }

    /**
     * Targets the pairDevice action and passes the stage under the key progress_stage. Because it
     * is a data class, two instances with the same stage are equal.
     */
    private data class ProgressStageDestination(
        private val progressStage: FotaProgressStage = FotaProgressStage.POST_UPDATE_COMPLETION
    ) : NavDirections {

        override fun getActionId(): Int = ViewIds.pairDevice

        override fun getArguments(): Bundle =
            Bundle().apply {
                when {
                    // Parcelable is tried first, then Serializable. If FotaProgressStage is
                    // neither, the bundle is returned empty and no stage is passed.
                    Parcelable::class.java.isAssignableFrom(FotaProgressStage::class.java) ->
                        putParcelable("progress_stage", progressStage as Parcelable)
                    Serializable::class.java.isAssignableFrom(FotaProgressStage::class.java) ->
                        putSerializable("progress_stage", progressStage as Serializable)
                }
            }

        /**
         * Overrides the data class default so the direction prints under the PairDevice name.
         */
        override fun toString(): String = "PairDevice(progressStage=$progressStage)"
    }
}
