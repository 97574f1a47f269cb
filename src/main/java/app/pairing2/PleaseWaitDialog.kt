/*
 * Creates an indeterminate progress dialog showing the please-wait string resource and returns it,
 * so the caller can dismiss it later.
 */
package app.pairing2

import android.app.AlertDialog
import app.navigation2.Navigable
import com.pririrex.diabetes.minimedmobile.us.R

object PleaseWaitDialog {
    fun create(navigable: Navigable): AlertDialog {
        return navigable.showProgressDialogIndeterminate(
            messageRes = R.string.BC_MESSAGE_PLEASE_WAIT,
            message = ""
        )
    }
}
