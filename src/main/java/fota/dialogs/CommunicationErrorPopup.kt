/*
 * Shows the lost-connection error alert through the navigable, with Try Again running onTryAgain
 * and Later running onLater.
 */
package fota.dialogs

import android.app.AlertDialog
import app.navigation2.Navigable
import com.pririrex.diabetes.minimedmobile.us.R

object CommunicationErrorPopup {

    /**
     * No keepOpen flags are passed here, so what each button click does to the dialog follows
     * showSingleAlertDialog's defaults.
     */
    fun create(navigable: Navigable, onTryAgain: () -> Unit, onLater: () -> Unit): AlertDialog
        = navigable.showSingleAlertDialog(
            titleRes = R.string.FOTA_POPUP_TITLE_COMMUNICATION_ERROR,
            messageRes = R.string.FOTA_POPUP_ERROR_LOST_CONNECTION,
            positiveButtonRes = R.string.FOTA_BUTTON_TRY_AGAIN,
            onPositiveClick = onTryAgain,
            negativeButtonRes = R.string.FOTA_BUTTON_LATER,
            onNegativeClick = onLater,
            contentDescription = "31.1.5.4-CommunicationErrorPopup")
}
