/*
 * Defines every pump update error dialog as four string resource ids: title, body, positive button
 * label and negative button label. ObteTorDialogs reads these ids and pairs each entry with its
 * own dialog tag, so an entry's ids here and its tag there together make one dialog.
 */
package obtetor

import com.pririrex.diabetes.minimedmobile.us.R

/**
 * ObteTorDialogs binds positiveButtonText to onTryAgain and negativeButtonText to onCancel, so the
 * order of the last two arguments decides which callback each label runs.
 */
enum class ObteTorType(
    val titleId: Int,
    val bodyId: Int,
    val positiveButtonText: Int,
    val negativeButtonText: Int
) {
    /**
     * Dialog tags are picked by entry in ObteTorDialogs, so adding an entry means adding a tag
     * there too.
     */
    INSTALL_CANCELLED(
        R.string.FOTA_PUMP_ERROR_TITLE_INSTALL_CANCELLED,
        R.string.FOTA_PUMP_ERROR_INSTALL_CANCELLED,
        R.string.FOTA_BUTTON_TRY_AGAIN,
        R.string.FOTA_BUTTON_CANCEL
    ),
    BATTERY_LEVEL_LOW(
        R.string.FOTA_PUMP_ERROR_TITLE_BATTERY_LEVEL_LOW,
        R.string.FOTA_PUMP_ERROR_BATTERY_LEVEL_LOW,
        R.string.FOTA_BUTTON_TRY_AGAIN,
        R.string.FOTA_BUTTON_CANCEL
    ),
    ALARM_ALERT_NOT_ADDRESSED(
        R.string.FOTA_PUMP_ERROR_TITLE_ALARM_ALERT_NOT_ADDRESSED,
        R.string.FOTA_PUMP_ERROR_ALARM_ALERT_NOT_ADDRESSED,
        R.string.FOTA_BUTTON_TRY_AGAIN,
        R.string.FOTA_BUTTON_CANCEL
    ),
    /**
     * Every entry before UNKNOWN_ERROR uses the same TRY_AGAIN and CANCEL button pair and differs
     * only in its title and body strings.
     */
    BOLUS_IN_PROGRESS(
        R.string.FOTA_PUMP_ERROR_TITLE_BOLUS_IN_PROGRESS,
        R.string.FOTA_PUMP_ERROR_BOLUS_IN_PROGRESS,
        R.string.FOTA_BUTTON_TRY_AGAIN,
        R.string.FOTA_BUTTON_CANCEL
    ),
    INSULIN_SUSPENDED(
        R.string.FOTA_PUMP_ERROR_TITLE_INSULIN_SUSPENDED,
        R.string.FOTA_PUMP_ERROR_INSULIN_SUSPENDED,
        R.string.FOTA_BUTTON_TRY_AGAIN,
        R.string.FOTA_BUTTON_CANCEL
    ),
    BLOCK_MODE_ON(
        R.string.FOTA_PUMP_ERROR_TITLE_BLOCK_MODE_ON,
        R.string.FOTA_PUMP_ERROR_BLOCK_MODE_ON,
        R.string.FOTA_BUTTON_TRY_AGAIN,
        R.string.FOTA_BUTTON_CANCEL
    ),
    PUMP_CANNOT_BE_UPDATED(
        R.string.FOTA_PUMP_ERROR_TITLE_PUMP_CANNOT_BE_UPDATED,
        R.string.FOTA_PUMP_ERROR_PUMP_CANNOT_BE_UPDATED,
        R.string.FOTA_BUTTON_TRY_AGAIN,
        R.string.FOTA_BUTTON_CANCEL
    ),
    INTERNAL_PUMP_BATTERY_LOW(
        R.string.FOTA_PUMP_ERROR_TITLE_INTERNAL_PUMP_BATTERY_LOW,
        R.string.FOTA_PUMP_ERROR_INTERNAL_PUMP_BATTERY_LOW,
        R.string.FOTA_BUTTON_TRY_AGAIN,
        R.string.FOTA_BUTTON_CANCEL
    ),
    /**
     * This is the only entry whose negative label is FOTA_BUTTON_EXIT rather than
     * FOTA_BUTTON_CANCEL. Pressing that button still runs onCancel.
     */
    UNKNOWN_ERROR(
        R.string.FOTA_PUMP_ERROR_TITLE_UNKNOWN_ERROR,
        R.string.FOTA_PUMP_ERROR_UNKNOWN_ERROR,
        R.string.FOTA_BUTTON_TRY_AGAIN,
        R.string.FOTA_BUTTON_EXIT
    )
}
