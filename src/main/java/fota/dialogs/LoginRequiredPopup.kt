/*
 * Shows the login-required alert through the navigable, with Continue running onContinue.
 */
package fota.dialogs

import android.app.AlertDialog
import app.navigation2.Navigable
import com.pririrex.diabetes.minimedmobile.us.R

object LoginRequiredPopup {
    /**
     * Later is given an empty lambda, so declining runs no caller code and the caller gets no
     * signal that it happened.
     */
    fun create(navigable: Navigable, onContinue: () -> Unit): AlertDialog
        = navigable.showSingleAlertDialog(
            titleRes = R.string.BC_TITLE_SYVADOR_LOGIN_REQUIRED,
            messageRes = R.string.BC_MESSAGE_LOGIN_REQUIRED,
            positiveButtonRes = R.string.BC_BUTTON_CONTINUE,
            onPositiveClick = onContinue,
            negativeButtonRes = R.string.BC_BUTTON_LATER,
            onNegativeClick = {},
            contentDescription = "LOGIN_REQUIRED")
}
