/*
 * Maps each firmware-update screen to a NavigationAction. Most are plain IdNavigationAction values
 * that hold only a destination id. Only pairDevice carries an argument: a FotaProgressStage placed
 * in the bundle under the key "progress_stage".
 */
package fota

import android.os.Bundle
import android.os.Parcelable
import app.navigation.IdNavigationAction
import app.navigation.NavigationAction
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.ui.fota.widget.FotaProgressStage
import java.io.Serializable

internal object FotaDestinations {

    fun additionalStepsRequired(): NavigationAction =
        IdNavigationAction(R.id.additional_steps_required)

    fun beforeYouBegin(): NavigationAction =
        IdNavigationAction(R.id.beforeYouBegin)

    fun downloadAvailable(): NavigationAction =
        IdNavigationAction(R.id.downloadAvailable)

    /**
     * Called without an argument, the pair-device screen opens at CHECK_FOR_UPDATE; that is the
     * stage FotaRouter.onFinish gets.
     */
    fun pairDevice(
        progressStage: FotaProgressStage = FotaProgressStage.CHECK_FOR_UPDATE
    ): NavigationAction = PairDevice(progressStage)

    fun postUpdate(): NavigationAction =
        IdNavigationAction(R.id.postUpdate)

    fun preUpdateSafetyChecklistGateway(): NavigationAction =
        IdNavigationAction(R.id.preUpdateSafetyChecklistGateway)

    fun pumpUpToDate(): NavigationAction =
        IdNavigationAction(R.id.pump_up_to_date)

    fun evreBex(): NavigationAction =
        IdNavigationAction(R.id.evreBex)

    /**
     * As a data class, two PairDevice actions are equal when their progress stages are equal.
     */
    private data class PairDevice(
        private val progressStage: FotaProgressStage = FotaProgressStage.CHECK_FOR_UPDATE
    ) : NavigationAction {
        override val actionId: Int = R.id.pairDevice
        override fun toBundle(): Bundle = Bundle().apply {
            // Picks the bundle method at runtime from the type of FotaProgressStage. Parcelable is
            // tried before Serializable, and if the type is neither, the bundle stays empty.
            if (Parcelable::class.java.isAssignableFrom(FotaProgressStage::class.java)) {
                putParcelable("progress_stage", progressStage as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FotaProgressStage::class.java)) {
                putSerializable("progress_stage", progressStage)
            }
        }
    }

}
