package fota.dialogs

import android.app.AlertDialog
import app.navigation2.Navigable
import com.pririrex.diabetes.minimedmobile.us.R

/**
 * `Pump Not Connected` popup.
 *
 * Parameters:
 * - `navigable`: shows the dialog
 * - `onConnect()`: invoked when the "Try again" button is clicked and should be used
 *     to connect to pump
 * - `onLater()`: invoked when the "Later" button is clicked
 */
object PumpNotConnectedPopup {

    fun create(navigable: Navigable, onConnect: () -> Unit, onLater: () -> Unit): AlertDialog
        = navigable.showSingleAlertDialog(
            titleRes = R.string.FOTA_POPUP_TITLE_PUMP_NOT_CONNECTED,
            messageRes = R.string.FOTA_POPUP_PUMP_NOT_CONNECTED,
            positiveButtonRes = R.string.FOTA_BUTTON_TRY_AGAIN,
            onPositiveClick = onConnect,
            negativeButtonRes = R.string.FOTA_BUTTON_LATER,
            onNegativeClick = onLater,
            contentDescription = "31.1.5.3-PumpNotConnectedPopup")
}
