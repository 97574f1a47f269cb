/*
 * Shows the pairing-timeout alert with a single OK button through the given Navigable. It passes
 * onOk as the positive-click action, tags the alert with a fixed content description and returns
 * the created dialog.
 */
package app.pairing3

import android.app.AlertDialog
import app.navigation2.Navigable
import com.pririrex.diabetes.minimedmobile.us.R

object PairingTimeoutDialog {

    /**
     * onOk runs when the OK button closes the dialog.
     */
    fun showPairingTimeout(navigable: Navigable, onOk: () -> Unit): AlertDialog =
            with(navigable) {
                showSingleAlertDialog(
                        titleRes = R.string.BC_TITLE_PAIRING_TIMEOUT,
                        messageRes = R.string.BC_MESSAGE_PAIRING_TIMEOUT,
                        positiveButtonRes = R.string.BC_BUTTON_OK,
                        onPositiveClick = onOk,
                        contentDescription = "14.5-PairingTimeoutPopup")
            }
}
