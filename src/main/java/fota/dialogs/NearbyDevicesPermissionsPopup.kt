/*
 * Shows the alert saying that nearby-devices permissions are required, with a single Settings
 * button that runs onSettings.
 */
package fota.dialogs

import android.app.AlertDialog
import app.navigation2.Navigable
import com.pririrex.diabetes.minimedmobile.us.R

object NearbyDevicesPermissionsPopup {

    /**
     * No negative button is configured. keepOpenOnPositiveClick = false is passed here, as
     * BluetoothOffPopup does for its own Settings button.
     */
    fun create(navigable: Navigable, onSettings: () -> Unit): AlertDialog
        = navigable.showSingleAlertDialog(
            titleRes = R.string.FOTA_ERROR_TITLE_NEARBY_DEVICES_PERMISSIONS_REQUIRED,
            messageRes = R.string.FOTA_ERROR_MESSAGE_NEARBY_DEVICES_PERMISSIONS_REQUIRED,
            positiveButtonRes = R.string.FOTA_BUTTON_SETTINGS,
            onPositiveClick = onSettings,
            keepOpenOnPositiveClick = false,
            contentDescription = "31.1.5.8-NearbyDevicesPermissionsDialog")
}
