/*
 * Builds the pairing-failed alert through Navigable.showSingleAlertDialog and returns it, so the
 * caller can hold it and later dismiss it. Try Again runs onTryAgain, Exit runs onExit, and
 * cancelable is passed as false.
 */
package app.pairing2

import android.app.AlertDialog
import app.navigation2.Navigable
import com.pririrex.diabetes.minimedmobile.us.R

object PairingFailedDialog {

    fun create(
        navigable: Navigable,
        onTryAgain: () -> Unit,
        onExit: () -> Unit
    ): AlertDialog {
        return navigable.showSingleAlertDialog(
            messageRes = R.string.BC_MESSAGE_PUMP_PAIRING_FAILED,
            titleRes = R.string.FOTA_ERROR_TITLE_PAIRING_FAILED,
            positiveButtonRes = R.string.FOTA_BUTTON_TRY_AGAIN,
            onPositiveClick = onTryAgain,
            cancelable = false,
            negativeButtonRes = R.string.FOTA_BUTTON_EXIT,
            onNegativeClick = onExit,
            contentDescription = "31.4.10.4-PairingFailedDialog"
        )
    }
}
