package util

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.widget.ProgressBar

object DialogUtils {

    /**
     * Shows an alert dialog. A resource id of 0 leaves that part out (no message, no icon, no
     * negative button). A button that is not dismissing runs its action and leaves the dialog
     * open. onShow and onDismiss run when the dialog appears and goes.
     */
    @JvmStatic
    fun showAlertDialog(
        context: Context, title: Int, message: Int, positiveButton: Int, negativeButton: Int,
        positiveButtonAction: () -> Unit, isPositiveDismissing: Boolean, icon: Int,
        negativeButtonAction: () -> Unit, isNegativeDismissing: Boolean, isCancelable: Boolean,
        onShow: () -> Unit, onDismiss: () -> Unit, dialogId: String
    ): AlertDialog {
        val builder = AlertDialog.Builder(context).setCancelable(isCancelable)
        if (title != 0) builder.setTitle(title)
        if (message != 0) builder.setMessage(message)
        if (icon != 0) builder.setIcon(icon)
        builder.setPositiveButton(positiveButton, null)
        if (negativeButton != 0) builder.setNegativeButton(negativeButton, null)
        val dialog = builder.create()
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setOnClickListener {
                positiveButtonAction()
                if (isPositiveDismissing) dialog.dismiss()
            }
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setOnClickListener {
                negativeButtonAction()
                if (isNegativeDismissing) dialog.dismiss()
            }
            onShow()
        }
        dialog.setOnDismissListener { onDismiss() }
        dialog.show()
        return dialog
    }

    /**
     * Shows a dialog with an indeterminate progress bar that the user cannot cancel.
     */
    @JvmStatic
    fun showProgressDialog(
        context: Context, title: Int, message: Int, onShow: () -> Unit, onDismiss: () -> Unit
    ): AlertDialog {
        val builder = AlertDialog.Builder(context)
            .setCancelable(false)
            .setView(ProgressBar(context).apply { isIndeterminate = true })
        if (title != 0) builder.setTitle(title)
        if (message != 0) builder.setMessage(message)
        val dialog = builder.create()
        dialog.setOnShowListener { onShow() }
        dialog.setOnDismissListener { onDismiss() }
        dialog.show()
        return dialog
    }
}
