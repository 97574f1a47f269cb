package app.navigation2

import android.app.ActivityOptions
import android.app.AlertDialog
import android.content.Context
import android.content.Intent

/**
 * Host that navigators act through. BaseNavigator holds it only weakly, so it can be collected
 * while a navigator still exists.
 */
interface Navigable {

    fun registerCallback(callback: () -> Unit)

    fun startActivity(intent: Intent, options: ActivityOptions?)

    /**
     * navController and lifecycle2 are always passed together to navigateTo and
     * clearNavigationBackStack.
     */
    val navController: androidx.navigation.NavController
    val lifecycle2: androidx.lifecycle.Lifecycle
    val context2: Context

    /**
     * message has no default and must always be passed, even when resource ids are given. The ids
     * default to 0.
     */
    fun showProgressDialogIndeterminate(titleRes: Int = 0, messageRes: Int = 0, message: String): AlertDialog

    /**
     * Displays an alert dialog depending on passed parameters
     *
     * @param titleRes the title resource
     * @param messageRes the message resource
     * @param iconRes the icon to be used for the dialog
     * @param positiveButtonRes the positive button resource
     * @param onPositiveClick the function to be invoked when the positive button is clicked
     * @param keepOpenOnPositiveClick whether the dialog stays open after the positive button
     * @param cancelable whether the dialog is cancelable
     * @param negativeButtonRes the negative button resource
     * @param onNegativeClick the function to be invoked when the negative button is clicked
     * @param keepOpenOnNegativeClick whether the dialog stays open after the negative button
     * @param showNegativeButton whether to show the negative button
     * @param dismissOnTouchOutside status to be set for touch outside option
     * @param text the text to be displayed in the dialog
     * @param contentDescription the name that tells this dialog apart (analytics, tests)
     * @return the dialog which has been displayed
     */
    fun showSingleAlertDialog(
            titleRes: Int,
            messageRes: Int = 0,
            iconRes: Int = 0,
            positiveButtonRes: Int,
            onPositiveClick: () -> Unit,
            keepOpenOnPositiveClick: Boolean = false,
            cancelable: Boolean = true,
            negativeButtonRes: Int = 0,
            onNegativeClick: () -> Unit = {},
            keepOpenOnNegativeClick: Boolean = false,
            showNegativeButton: Boolean = true,
            dismissOnTouchOutside: Boolean = false,
            text: String = "",
            contentDescription: String = ""

    ): AlertDialog

    fun goBack()
}
