package fota.dialogs

import android.app.AlertDialog
import app.navigation2.Navigable
import com.pririrex.diabetes.minimedmobile.us.R

/**
 * `Bluetooth Disabled` popup.
 *
 * Parameters:
 * - `navigable`: shows the dialog
 * - `onSettings()`: invoked when the "Settings" button is clicked and should be used
 *     to show Bluetooth settings window
 * - `onCancel()`: invoked when the "Cancel" button is clicked
 */
object BluetoothOffPopup {

    fun create(navigable: Navigable, onSettings: () -> Unit, onCancel: () -> Unit): AlertDialog
        = navigable.showSingleAlertDialog(
            titleRes = R.string.FOTA_POPUP_TITLE_BLUETOOTH_DISABLED,
            messageRes = R.string.FOTA_POPUP_BLUETOOTH_DISABLED,
            positiveButtonRes = R.string.FOTA_BUTTON_SETTINGS,
            onPositiveClick = onSettings,
            keepOpenOnPositiveClick = false,
            negativeButtonRes = R.string.FOTA_BUTTON_CANCEL,
            onNegativeClick = onCancel,
            contentDescription = "31.1.5.2-BluetoothOffPopup")
}
