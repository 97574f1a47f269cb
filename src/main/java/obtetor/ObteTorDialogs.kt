package obtetor

import android.app.AlertDialog
import app.navigation2.Navigable

/**
 * Titles, bodies and button labels come from ObteTorType; the positive button always runs
 * onTryAgain and the negative one onCancel.
 */
object ObteTorDialogs {

    /**
     * Create the error dialog corresponding to the update error.
     *
     * @param navigable The [Navigable] instance.
     * @param obteTorType The [ObteTorType] type corresponding to the error.
     * @param onTryAgain The function corresponding to the confirm action.
     * @param onCancel The function corresponding to the cancel action.
     */
    fun createErrorDialog(navigable: Navigable, obteTorType: ObteTorType, onTryAgain: () -> Unit, onCancel: () -> Unit): AlertDialog =
        navigable.showSingleAlertDialog(
            obteTorType.titleId,
            obteTorType.bodyId,
            contentDescription = when (obteTorType) {
                // The when has no else branch, so a new ObteTorType will not compile until it
                // gets its own tag here.
                ObteTorType.INSTALL_CANCELLED -> "31.3.8.0-InstallCancelledPopup"
                ObteTorType.BATTERY_LEVEL_LOW -> "31.3.8.1-BatteryLevelLowPopup"
                ObteTorType.ALARM_ALERT_NOT_ADDRESSED -> "31.3.8.2-AlarmNotAddressedPopup"
                ObteTorType.BOLUS_IN_PROGRESS -> "31.3.8.3-BolusInProgressPopup"
                ObteTorType.INSULIN_SUSPENDED -> "31.3.8.4-InsulinSuspendedPopup"
                ObteTorType.BLOCK_MODE_ON -> "31.3.8.5-BlockModeOnPopup"
                ObteTorType.PUMP_CANNOT_BE_UPDATED -> "31.3.8.6-PumpCannotBeUpdatedPopup"
                ObteTorType.INTERNAL_PUMP_BATTERY_LOW -> "31.3.8.7-InternalPumpBatteryLowPopup"
                // Its negative button reads Exit, yet it still runs onCancel.
                ObteTorType.UNKNOWN_ERROR -> "31.3.8.8-UnknownErrorPopup"
            },
            positiveButtonRes = obteTorType.positiveButtonText,
            onPositiveClick = onTryAgain,
            negativeButtonRes = obteTorType.negativeButtonText,
            onNegativeClick = onCancel
        )
}
