/*
 * Shows a one-button alert with the pump-on-home-screen title and message through the given
 * Navigable and returns that dialog. Tapping OK runs onOk; the fixed content description lets the
 * dialog be found by accessibility tools.
 */
package app.fota.popup

import android.app.AlertDialog
import app.function.NoArgFunction
import app.navigation2.Navigable
import com.pririrex.diabetes.minimedmobile.us.R

object PumpOnHomeScreenPopup {
    fun create(
        navigable: Navigable,
        onOk: NoArgFunction<Unit>,
    ): AlertDialog = navigable.showSingleAlertDialog(
        titleRes = R.string.FOTA_POPUP_TITLE_PUMP_ON_HOME_SCREEN,
        messageRes = R.string.FOTA_POPUP_PUMP_ON_HOME_SCREEN,
        positiveButtonRes = R.string.FOTA_BUTTON_OK,
        onPositiveClick = onOk::invoke,
        contentDescription = "31.3.6.0-IsPumpOnHomeScreenPopup"
    )
}
