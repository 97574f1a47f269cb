/*
 * Builds the confirmation shown when leaving a firmware update. The Exit button runs the caller's
 * onExitUpdate, the Cancel button gets an empty callback, and the dialog carries a fixed content
 * description.
 */
package fota.dialog2

import android.app.AlertDialog
import app.navigation2.Navigable
import com.pririrex.diabetes.minimedmobile.us.R

object ExitUpdateDialogs {

    fun createExitUpdateDialog(navigable: Navigable, onExitUpdate: () -> Unit): AlertDialog {
        return navigable.showSingleAlertDialog(
            titleRes = R.string.FOTA_BUTTON_EXIT_UPDATE,
            messageRes = R.string.FOTA_POPUP_ABANDON_UPDATE,
            positiveButtonRes = R.string.FOTA_BUTTON_EXIT,
            onPositiveClick = onExitUpdate,
            negativeButtonRes = R.string.FOTA_BUTTON_CANCEL,
            onNegativeClick = { },
            contentDescription = "31.3.4.0-ExitUpdatePopup"
        )
    }

}
