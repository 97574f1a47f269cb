package fota.popup

import android.app.AlertDialog
import app.navigation2.Navigable
import com.pririrex.diabetes.minimedmobile.us.R

object RemovePumpDialog {
    /**
     * Show a popup with a question if the user is sure about removing the pump.
     */
    fun showRemovePumpDialog(navigable: Navigable, onYes: () -> Unit): AlertDialog =
        navigable.showSingleAlertDialog(
            titleRes = R.string.FOTA_POPUP_TITLE_CONFIRM_PUMP_REMOVAL,
            messageRes = R.string.FOTA_POPUP_CONFIRM_PUMP_REMOVAL,
            positiveButtonRes = R.string.FOTA_BUTTON_YES,
            onPositiveClick = onYes,
            negativeButtonRes = R.string.FOTA_BUTTON_NO,
            onNegativeClick = {},
            contentDescription = "31.4.4.0-RemovePumpFromBluetoothPopup"
        )
}
