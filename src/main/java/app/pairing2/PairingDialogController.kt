/*
 * Builds on AppNavigator to drive the dialogs and screen changes of the pump pairing flow. Every
 * show method that opens a dialog first calls dismissAllDialogs and then stores the new dialog in
 * one of seven nullable fields, so at most one tracked dialog is held at a time and a later show
 * replaces an earlier one. Each dismiss method closes its dialog and nulls its field, which is
 * what lets isDialogShowing report false afterwards. Callers supply the button actions, and the
 * controller adds home navigation or settings intents where a button needs them.
 */
package app.pairing2

import android.app.AlertDialog
import android.content.Intent
import android.provider.Settings
import app.dialog.ContinueDialog
import app.navigation2.AppNavigator
import app.pairing3.PairingTimeoutDialog
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.bl.instruction.InstructionPage
import fota.dialogs.BluetoothOffPopup
import fota.dialogs.NearbyDevicesPermissionsPopup
import fota.dialogs.WifiNotAvailablePopup

class PairingDialogController : AppNavigator() {
    /**
     * Set only by showNotificationSettings and cleared by dismissNotificationDialog.
     */
    private var notificationSettingsDialog: AlertDialog? = null
    private var wifiDialog: AlertDialog? = null
    /**
     * Shared by the Bluetooth-off, leave and leave-blocked dialogs, so showing any one of them
     * replaces the reference to the others.
     */
    private var cancelDialog: AlertDialog? = null
    private var continueDialog: AlertDialog? = null
    private var tryAgainDialog: AlertDialog? = null
    private var pairingFailedDialog: AlertDialog? = null
    private var pleaseWaitDialog: AlertDialog? = null

    /**
     * Registers a back callback in which the caller's action runs first and the back stack is then
     * cleared through onBeforeBackPressed.
     */
    fun setOnBackPressedAction(beforeOnBackPressedAction: () -> Unit) {
        addCallback {
            beforeOnBackPressedAction()
            onBeforeBackPressed()
        }
    }

    /**
     * Registers a back callback that only calls goBack, stepping back once instead of clearing the
     * stack.
     */
    fun setDismissOnBack() {
        addCallback {
            goBack()
        }
    }

    fun onBeforeBackPressed() {
        clearBackStack()
    }

    fun home() {
        navigateHome()
    }

    /**
     * Exit is wired to home, while Try Again runs the caller's onTryAgain; PairingFailedDialog
     * passes cancelable as false, leaving the two buttons as the exits.
     */
    fun showPairingFailed(onTryAgain: () -> Unit) {
        dismissAllDialogs()
        pairingFailedDialog = PairingFailedDialog.create(
            navigable = requireNavigable(),
            onTryAgain = onTryAgain,
            onExit = this::home
        )
    }

    fun showPairingSuccess() {
        navigate(PairingNavigation.Actions.pairingSuccess())
    }

    /**
     * The timeout dialog has only an OK action, and it runs onTryAgain.
     */
    fun showTryAgainDialog(onTryAgain: () -> Unit) {
        dismissAllDialogs()
        tryAgainDialog = PairingTimeoutDialog.showPairingTimeout(
            navigable = requireNavigable(),
            onOk = onTryAgain
        )
    }

    fun showInstructionPage(ifuPage: InstructionPage) {
        showInstructions(ifuPage)
    }

    fun showPairingInitialInstructions() {
        navigate(PairingNavigation.Actions.pairingToInitialInstructions())
    }

    fun showSolvaVoSelection() {
        navigate(PairingNavigation.Actions.solvaVoSelection())
    }

    /**
     * Callers close this with dismissPleaseWaitDialog, and any later show method also closes it
     * through dismissAllDialogs.
     */
    fun showPleaseWait() {
        dismissAllDialogs()
        pleaseWaitDialog = PleaseWaitDialog.create(
            navigable = requireNavigable()
        )
    }

    fun dismissPleaseWaitDialog() {
        pleaseWaitDialog?.dismiss()
        pleaseWaitDialog = null
    }

    /**
     * The Settings button opens the system Bluetooth settings screen, and the cancel button runs
     * the caller's cancelAction.
     */
    fun showBluetoothCancelDialog(cancelAction: () -> Unit) {
        dismissAllDialogs()
        cancelDialog = BluetoothOffPopup.create(
            navigable = requireNavigable(),
            onSettings = { openBluetoothSettings() },
            onCancel = cancelAction
        )
    }

    /**
     * Exit runs onLeave before home, so the caller's cleanup happens before navigation leaves the
     * pairing flow; Cancel gets no click action.
     */
    fun showLeavePairingDialog(onLeave: () -> Unit) {
        dismissAllDialogs()
        cancelDialog = requireNavigable().showSingleAlertDialog(
            titleRes = R.string.pump_pairing_leave_title,
            positiveButtonRes = R.string.FOTA_BUTTON_EXIT,
            onPositiveClick = {
                onLeave()
                home()
            },
            negativeButtonRes = R.string.FOTA_BUTTON_CANCEL
        )
    }

    /**
     * Single-button variant in which OK runs an empty handler and no negative button is shown.
     */
    fun showLeavePairingBlockedDialog() {
        dismissAllDialogs()
        cancelDialog = requireNavigable().showSingleAlertDialog(
            titleRes = R.string.pump_pairing_leave_blocked_title,
            positiveButtonRes = R.string.FOTA_BUTTON_OK,
            onPositiveClick = {},
            showNegativeButton = false
        )
    }

    /**
     * Only converts the list to an array and hands it to the caller's requestPermissions; an empty
     * list is passed on as an empty array.
     */
    fun requestBluetoothPermissions(
        requestPermissions: (Array<String>) -> Unit,
        requiredBluetoothPermissions: List<String>
    ) {
        requestPermissions(requiredBluetoothPermissions.toTypedArray())
    }

    /**
     * onContinue receives the String that ContinueDialog hands it.
     */
    fun showContinueDialog(
        onContinue: (String) -> Unit,
        onCancel: () -> Unit
    ) {
        dismissAllDialogs()
        continueDialog = ContinueDialog.create(
            navigable = requireNavigable(),
            onContinue = onContinue,
            onCancel = onCancel
        )
    }

    fun showWifiDialog(
        onUseWiFiAction: () -> Unit,
        continueAction: () -> Unit
    ) {
        dismissAllDialogs()
        wifiDialog = WifiNotAvailablePopup.create(
            navigable = requireNavigable(),
            onUseWifi = onUseWiFiAction,
            onContinue = continueAction
        )
    }

    fun openWifiSettings() {
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    private fun openBluetoothSettings() {
        startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
    }

    /**
     * Closes every tracked dialog in a fixed order; each step has no effect when its field is
     * already null, so calling this with nothing showing changes nothing.
     */
    fun dismissAllDialogs() {
        dismissWifiDialog()
        dismissCancelDialog()
        dismissTryAgainDialog()
        dismissContinueDialog()
        dismissNotificationDialog()
        dismissPairingFailedDialog()
        dismissPleaseWaitDialog()
    }

    fun dismissWifiDialog() {
        wifiDialog?.dismiss()
        wifiDialog = null
    }
    fun dismissCancelDialog() {
        cancelDialog?.dismiss()
        cancelDialog = null
    }
    fun dismissTryAgainDialog() {
        tryAgainDialog?.dismiss()
        tryAgainDialog = null
    }
    /**
     * This method and dismissPairingFailedDialog are private, so outside code can close those two
     * dialogs only through dismissAllDialogs.
     */
    private fun dismissContinueDialog() {
        continueDialog?.dismiss()
        continueDialog = null
    }
    fun dismissNotificationDialog() {
        notificationSettingsDialog?.dismiss()
        notificationSettingsDialog = null
    }
    private fun dismissPairingFailedDialog() {
        pairingFailedDialog?.dismiss()
        pairingFailedDialog = null
    }
    /**
     * The popup's action opens this app's notification settings, passing the package name under
     * the APP_PACKAGE extra.
     */
    fun showNotificationSettings() {
        dismissAllDialogs()
        notificationSettingsDialog = NearbyDevicesPermissionsPopup.create(
            requireNavigable()
        ) {
            // Read through ?. calls, so a null navigable or context2 puts a null package name into
            // the extra.
            val packageName = navigable?.context2?.packageName
            val intent = Intent().apply {
                action = "android.settings.APP_NOTIFICATION_SETTINGS"
                putExtra(
                    "android.provider.extra.APP_PACKAGE",
                    packageName
                )
            }
            startActivity(intent)
        }
    }
    // True when any of the dialogs is currently showing.
    fun isDialogShowing(): Boolean {
        // A null reference counts as not showing, so with no tracked dialogs this returns false.
        return listOf(
            wifiDialog,
            cancelDialog,
            tryAgainDialog,
            continueDialog,
            notificationSettingsDialog,
            pairingFailedDialog,
            pleaseWaitDialog
        ).any { it?.isShowing == true }
    }

}
