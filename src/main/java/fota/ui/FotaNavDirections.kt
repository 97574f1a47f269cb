/*
 * Builds NavigationAction values for the FOTA navigation graph. Most factories wrap a fixed
 * destination id in an IdNavigationAction with no arguments. progressStageAction instead returns a
 * PairDeviceAction, which targets the pairDevice destination and carries a FotaProgressStage
 * argument in its bundle.
 */
package fota.ui

import android.os.Bundle
import android.os.Parcelable
import app.navigation.IdNavigationAction
import app.navigation.NavigationAction
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.ui.fota.widget.FotaProgressStage
import java.io.Serializable

/**
 * Compile-time safe navigation action descriptors.
 */
class FotaNavDirections {
    companion object {
        /**
         * Navigates to: checkForUpdate
         */
        fun checkForUpdateAction()
                : NavigationAction = IdNavigationAction(R.id.checkForUpdate)

        /**
         * Navigates to: installUpdate
         */
        fun installUpdateAction()
                : NavigationAction = IdNavigationAction(R.id.installUpdate)

        /**
         * Navigates to: pairDevice
         */
        fun progressStageAction(progressStage: FotaProgressStage = FotaProgressStage.POST_UPDATE_COMPLETION)
                : NavigationAction = PairDeviceAction(progressStage)

        /**
         * Navigates to: restoringConnection
         */
        fun restoringConnectionAction()
                : NavigationAction = IdNavigationAction(R.id.restoringConnection)

        /**
         * Navigates to: rollbackUpdate
         */
        fun rollbackAction()
                : NavigationAction = IdNavigationAction(R.id.rollbackUpdate)

        /**
         * Navigates to: softwareUpdateSuccessful
         */
        fun softwareUpdateSuccessfulAction()
                : NavigationAction = IdNavigationAction(R.id.softwareUpdateSuccessful)

        /**
         * Navigates to: updateNotConfirmed
         */
        fun updateNotConfirmedAction()
                : NavigationAction = IdNavigationAction(R.id.updateNotConfirmed)
    }

    /**
     * Private, so callers reach it only through progressStageAction; as a data class, two actions
     * with the same stage are equal.
     */
    private data class PairDeviceAction(
        val progressStage: FotaProgressStage = FotaProgressStage.POST_UPDATE_COMPLETION
    ) : NavigationAction {
        override val actionId: Int = R.id.pairDevice

        override fun toBundle(): Bundle {
            val result = Bundle()

            // The argument goes under the progress_stage key, stored as Parcelable if
            // FotaProgressStage implements it and otherwise as Serializable; if it implements
            // neither, the bundle comes back empty. The Parcelable check comes first, so a type
            // that implements both is stored as Parcelable.
            when {
                Parcelable::class.java.isAssignableFrom(FotaProgressStage::class.java) -> {
                    result.putParcelable("progress_stage", progressStage as Parcelable)
                }

                Serializable::class.java.isAssignableFrom(FotaProgressStage::class.java) -> {
                    result.putSerializable("progress_stage", progressStage as Serializable)
                }
            }

            return result
        }

        /**
         * Keeps the PairDevice name in the string rather than the class name.
         */
        override fun toString(): String {
            return "PairDevice(progressStage=$progressStage)"
        }
    }
}
