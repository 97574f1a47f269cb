package app.dialog

import android.app.AlertDialog
import android.text.InputType
import android.widget.EditText
import app.navigation2.Navigable
import com.pririrex.diabetes.minimedmobile.us.R

/**
 * Asks for the passkey the pump shows, to continue pairing with it.
 */
object ContinueDialog {

    fun create(
        navigable: Navigable,
        onContinue: (String) -> Unit,
        onCancel: () -> Unit
    ): AlertDialog {
        val passkeyInput = EditText(navigable.context2).apply {
            inputType = InputType.TYPE_CLASS_NUMBER
        }
        return AlertDialog.Builder(navigable.context2)
            .setTitle(R.string.FOTA_POPUP_TITLE_ENTER_PASSKEY)
            .setMessage(R.string.FOTA_POPUP_ENTER_PASSKEY)
            .setView(passkeyInput)
            .setCancelable(false)
            .setPositiveButton(R.string.FOTA_BUTTON_CONTINUE) { _, _ -> onContinue(passkeyInput.text.toString()) }
            .setNegativeButton(R.string.FOTA_BUTTON_CANCEL) { _, _ -> onCancel() }
            .show()
    }
}
