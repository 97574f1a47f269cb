package fota.dialogs

import android.app.AlertDialog
import app.navigation2.Navigable
import com.pririrex.diabetes.minimedmobile.us.R

/**
 * `WiFi Not Available` popup.
 *
 * Parameters:
 * - `navigable`: shows the dialog
 * - `onUseWifi()`: invoked when the "Use Wifi" button is clicked and should be used
 *     to show Wi-Fi settings window
 * - `onContinue()`: invoked when the "Continue" button is clicked
 */
object WifiNotAvailablePopup {

    fun create(navigable: Navigable, onUseWifi: () -> Unit, onContinue: () -> Unit): AlertDialog
        = navigable.showSingleAlertDialog(
            titleRes = R.string.FOTA_POPUP_TITLE_WIFI_NOT_AVAILABLE,
            messageRes = R.string.FOTA_POPUP_WIFI_NOT_AVAILABLE,
            positiveButtonRes = R.string.FOTA_BUTTON_CONTINUE,
            onPositiveClick = onContinue,
            negativeButtonRes = R.string.FOTA_BUTTON_USE_WIFI,
            onNegativeClick = onUseWifi,
            keepOpenOnNegativeClick = false,
            contentDescription = "31.1.5.1-WiFiNotAvailablePopup")
}
