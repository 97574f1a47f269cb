/*
 * Builds the alert that asks the user to confirm a successful pump update, through the given
 * Navigable, with the Yes and No buttons wired to caller callbacks.
 */
package fota.dialog

import android.app.AlertDialog
import app.navigation2.Navigable
import com.pririrex.diabetes.minimedmobile.us.R

object EvreBexDialogs {

    /**
     * Returns the dialog that Navigable.showSingleAlertDialog creates; the fixed
     * contentDescription tags this popup.
     */
    fun createEvreBexSuccessDialog(
        navigable: Navigable,
        onYes: () -> Unit,
        onNo: () -> Unit,
    ): AlertDialog =
        navigable.showSingleAlertDialog(
            R.string.FOTA_POPUP_TITLE_CONFIRM_SUCCESSFUL_PUMP_UPDATE,
            R.string.FOTA_POPUP_CONFIRM_SUCCESSFUL_PUMP_UPDATE,
            positiveButtonRes = R.string.FOTA_BUTTON_YES,
            onPositiveClick = onYes,
            negativeButtonRes = R.string.FOTA_BUTTON_NO,
            onNegativeClick = onNo,
            contentDescription = "31.3.10.0-EvreBexSuccessfulPopup"
        )
}
