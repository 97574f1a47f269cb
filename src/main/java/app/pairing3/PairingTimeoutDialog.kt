package app.pairing3

import android.app.AlertDialog
import app.navigation2.Navigable
import com.pririrex.diabetes.minimedmobile.us.R

object PairingTimeoutDialog {

    /**
     * onOk is passed as the dismiss callback rather than as a handler bound to the OK button.
     */
    fun showPairingTimeout(navigable: Navigable, onOk: () -> Unit): AlertDialog =
            with(navigable) {
                showSingleAlertDialog(
                        titleResource = R.string.BC_TITLE_PAIRING_TIMEOUT,
                        message = R.string.BC_MESSAGE_PAIRING_TIMEOUT,
                        buttonText = R.string.BC_BUTTON_OK,
                        onDismiss = onOk,
                        popupName = "14.5-PairingTimeoutPopup")
            }
}
