/*
 * Hosts the setup screen's pop-ups: Bluetooth off, Wi-Fi unavailable, notification permission,
 * pump not connected and communication error. It also opens the matching system settings screens.
 * Subclasses supply onReconnect, onCancel and onFinish. The Bluetooth popup's cancel and the
 * connect popup's later button both route to onReconnect. The Bluetooth, Wi-Fi and notification
 * dialogs are kept in fields, so each show call first dismisses its earlier copy and each dismiss
 * call can close it later. The retry and connect popups are not stored.
 */
package app.dialog

import android.app.AlertDialog
import android.content.Intent
import android.provider.Settings
import app.navigation2.AppNavigator
import com.pririrex.minimed.bl.instruction.InstructionPage
import fota.dialogs.BluetoothOffPopup
import fota.dialogs.CommunicationErrorPopup
import fota.dialogs.NearbyDevicesPermissionsPopup
import fota.dialogs.PumpNotConnectedPopup
import fota.dialogs.WifiNotAvailablePopup

abstract class SetupDialogHost : AppNavigator() {

    /**
     * Each field holds the dialog currently on screen, or null after its dismiss method has run.
     */
    private var bluetoothDialog: AlertDialog? = null
    private var wifiDialog: AlertDialog? = null
    private var notificationDialog: AlertDialog? = null

    abstract fun onReconnect()

    abstract fun onCancel()

    abstract fun onFinish()

    /**
     * Shows dialog that reminds to turn the Bluetooth ON
     */
    fun showBluetoothDialog() {
        // Dismissing first stops a repeat call from stacking a second popup and losing the
        // reference to the first.
        dismissBluetoothDialog()
        bluetoothDialog = BluetoothOffPopup.create(
            navigable = requireNavigable(),
            onSettings = { openBluetoothSettings() },
            onCancel = { onReconnect() },
        )
    }

    fun showRetryDialog(tryAgainAction: () -> Unit, laterAction: () -> Unit) {
        // The created dialog is not stored, so no dismiss method here can close it.
        CommunicationErrorPopup.create(
            navigable = requireNavigable(),
            onTryAgain = tryAgainAction,
            onLater = laterAction
        )
    }

    /**
     * Shows dialog that reminds to check the pump is connected.
     */
    fun showConnectDialog(connectAction: () -> Unit) {
        PumpNotConnectedPopup.create(
            navigable = requireNavigable(),
            onConnect = connectAction,
            onLater = { onReconnect() }
        )
    }

    /**
     * Shows dialog that reminds to turn ON the WiFi.
     */
    fun showWifiDialog(onUseWiFi: () -> Unit, continueAction: () -> Unit) {
        // Closes any earlier Wi-Fi popup before its reference is overwritten.
        dismissWifiDialog()
        wifiDialog = WifiNotAvailablePopup.create(
            navigable = requireNavigable(),
            onUseWifi = onUseWiFi,
            onContinue = continueAction
        )
    }

    /**
     * Opens the WiFi settings screen.
     */
    fun openWifiSettings() {
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    fun dismissBluetoothDialog() {
        bluetoothDialog?.dismiss()
        bluetoothDialog = null
    }

    fun dismissNotificationDialog() {
        notificationDialog?.dismiss()
        notificationDialog = null
    }

    fun dismissWifiDialog() {
        wifiDialog?.dismiss()
        wifiDialog = null
    }

    fun onRetry() {
        navigateHome()
    }

    open fun showInstructionPage(ifuPage: InstructionPage) {
        showInstructions(ifuPage)
    }

    /**
     * Shows dialog that reminds to allow application notifications
     */
    fun showNotificationSettings() {
        dismissNotificationDialog()
        // The settings action opens this app's notification settings page. If the host has no
        // context, context?.packageName yields null and the extra is sent as null.
        notificationDialog =
            NearbyDevicesPermissionsPopup.create(
                navigable = requireNavigable(),
                onSettings = {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra(
                        Settings.EXTRA_APP_PACKAGE,
                        context?.packageName
                    )
                    startActivity(intent)
                }
            )
    }

    fun showConnectionError() {
        // Nothing is shown directly here; addCallback only receives a lambda that calls goBack.
        addCallback { goBack() }
    }

    private fun openBluetoothSettings() {
        startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
    }
}
