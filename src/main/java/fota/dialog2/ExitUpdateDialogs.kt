package fota.dialog2

import android.app.AlertDialog
import app.navigation2.Navigable
import com.pririrex.diabetes.minimedmobile.us.R

object ExitUpdateDialogs {

    /**
     * Only the positive Exit button runs onExitUpdate; Cancel runs an empty action. The label
     * names this popup.
     */
    fun createExitUpdateDialog(navigable: Navigable, onExitUpdate: () -> Unit): AlertDialog {
        return navigable.showSingleAlertDialog(
            titleString = R.string.FOTA_BUTTON_EXIT_UPDATE,
            messageString = R.string.FOTA_POPUP_ABANDON_UPDATE,
            positiveButtonText = R.string.FOTA_BUTTON_EXIT,
            positiveButtonAction = onExitUpdate,
            negativeButtonText = R.string.FOTA_BUTTON_CANCEL,
            negativeButtonAction = { },
            dialogLabel = "31.3.4.0-ExitUpdatePopup"
        )
    }

}
