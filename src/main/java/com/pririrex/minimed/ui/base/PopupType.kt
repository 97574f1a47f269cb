/*
 * Catalogues popup dialogs as fixed Android resource ids plus an optional screen id string. Each
 * entry sets a title and a message string, an optional custom layout and up to two button labels.
 * Any int field left at 0 names no resource, since 0 is never a valid Android resource id. Entries
 * that share all their resources are told apart only by screenId.
 */
package com.pririrex.minimed.ui.base

import com.pririrex.diabetes.minimedmobile.us.R

/**
 * screenId defaults to null, and six entries leave it that way. The last three int fields default
 * to 0, so an entry that gives only a title and a message gets no layout and no buttons.
 */
enum class PopupType(
    val screenId: String? = null,
    val titleStringId: Int,
    val messageStringId: Int,
    val customViewLayoutId: Int = 0,
    val firstButtonStringId: Int = 0,
    val secondButtonStringId: Int = 0
) {
    /**
     * screenId is a separate string and is not derived from the constant name. Most entries repeat
     * the name, but several below differ, so renaming a constant leaves its screenId unchanged.
     */
    SYVADOR_UPLOAD_FAILED(
        screenId = "SYVADOR_UPLOAD_FAILED",
        titleStringId = R.string.BC_TITLE_SYVADOR_UPLOAD_FAILED,
        messageStringId = R.string.BC_MESSAGE_SYVADOR_UPLOAD_FAILED_SERVER_NOT_RESPONDING,
        firstButtonStringId = R.string.BC_BUTTON_OK
    ),
    PUMP_OUT_OF_RANGE(
        screenId = "PUMP_OUT_OF_RANGE",
        titleStringId = R.string.BC_TITLE_SYVADOR_PUMP_OUT_OF_RANGE,
        messageStringId = R.string.BC_MESSAGE_SYVADOR_PUMP_OUT_OF_RANGE,
        firstButtonStringId = R.string.BC_BUTTON_OK
    ),
    SERVER_UPLOAD_FAILED(
        screenId = "SERVER_UPLOAD_FAILED",
        titleStringId = R.string.BC_TITLE_SYVADOR_SERVER_UPLOAD_FAILED,
        messageStringId = R.string.BC_MESSAGE_SYVADOR_SERVER_UPLOAD_FAILED,
        firstButtonStringId = R.string.BC_BUTTON_OK
    ),
    /**
     * The screenId adds a _POPUP suffix, and the title comes from a BC_LABEL_ resource rather than
     * a BC_TITLE_ one.
     */
    PUMP_COMMUNICATION_ERROR(
        screenId = "PUMP_COMMUNICATION_ERROR_POPUP",
        titleStringId = R.string.BC_LABEL_PUMP_COMM_ERROR,
        messageStringId = R.string.BC_MESSAGE_PUMP_COMMUNICATION_ERROR,
        firstButtonStringId = R.string.BC_BUTTON_OK
    ),
    PUMP_NOT_PAIRED(
        screenId = "PUMP_NOT_PAIRED",
        titleStringId = R.string.BC_TITLE_PUMP_NOT_PAIRED,
        messageStringId = R.string.BC_MESSAGE_PUMP_NOT_PAIRED,
        firstButtonStringId = R.string.BC_BUTTON_OK
    ),
    CHECK_INTERNET_CONNECTION(
        screenId = "CHECK_INTERNET_CONNECTION",
        titleStringId = R.string.BC_TITLE_CHECK_INTERNET_CONNECTION,
        messageStringId = R.string.BC_MESSAGE_CHECK_INTERNET_CONNECTION,
        firstButtonStringId = R.string.BC_BUTTON_OK
    ),
    /**
     * The screenId differs from the constant name, and a Settings button is added as the second
     * button next to OK.
     */
    BLUETOOTH_OFF(
        screenId = "BLUETOOTH_IS_OFF",
        titleStringId = R.string.BC_TITLE_BLUETOOTH_IS_OFF,
        messageStringId = R.string.BC_MESSAGE_BLUETOOTH_IS_OFF,
        firstButtonStringId = R.string.BC_BUTTON_OK,
        secondButtonStringId = R.string.BC_BUTTON_SETTINGS
    ),
    /**
     * The only entry with a custom layout: it sets no message string and supplies
     * dialog_pump_pairing_failed as customViewLayoutId instead, while its title uses a BC_MESSAGE_
     * resource.
     */
    PAIRING_FAILED(
        screenId = "PAIRING_FAILED",
        titleStringId = R.string.BC_MESSAGE_PUMP_PAIRING_FAILED,
        messageStringId = 0,
        customViewLayoutId = R.layout.dialog_pump_pairing_failed,
        firstButtonStringId = R.string.BC_BUTTON_OK
    ),
    /**
     * The screenId does not follow the constant name, so keep the string exactly as it is when
     * renaming.
     */
    PAIRING_TIMEOUT(
        screenId = "14.5-PairingTimeoutPopup",
        titleStringId = R.string.BC_TITLE_PAIRING_TIMEOUT,
        messageStringId = R.string.BC_MESSAGE_PAIRING_TIMEOUT,
        firstButtonStringId = R.string.BC_BUTTON_OK
    ),
    CARB_UNIT_CHANGED(
        screenId = "CARB_UNIT_CHANGED",
        titleStringId = R.string.BC_TITLE_CARB_UNIT_CHANGED,
        messageStringId = R.string.BC_MESSAGE_CARB_UNIT_CHANGED,
        firstButtonStringId = R.string.BC_BUTTON_OK
    ),
    /**
     * The screenId is SYVADOR_COMMUNICATION_ERROR, and the buttons are Retry first, then Cancel.
     */
    CANNOT_CONNECT_TO_SYVADOR(
        screenId = "SYVADOR_COMMUNICATION_ERROR",
        titleStringId = R.string.BC_TITLE_CANNOT_CONNECT_TO_SYVADOR,
        messageStringId = R.string.BC_MESSAGE_CANNOT_CONNECT_TO_SYVADOR,
        firstButtonStringId = R.string.BC_BUTTON_RETRY,
        secondButtonStringId = R.string.BC_BUTTON_CANCEL
    ),
    SYVADOR_LOGIN_REQUIRED(
        screenId = "LOGIN_REQUIRED",
        titleStringId = R.string.BC_TITLE_SYVADOR_LOGIN_REQUIRED,
        messageStringId = R.string.BC_MESSAGE_LOGIN_REQUIRED,
        firstButtonStringId = R.string.BC_BUTTON_CONTINUE,
        secondButtonStringId = R.string.BC_BUTTON_LATER
    ),
    PUMP_NOTIFICATION_ON_CONFIRMATION(
        screenId = "NOTIFICATIONS_FROM_PUMP",
        titleStringId = R.string.BC_TITLE_PUMP_NOTIFICATION_ON_CONFIRMATION,
        messageStringId = R.string.BC_MESSAGE_PUMP_NOTIFICATION_ON_CONFIRMATION,
        firstButtonStringId = R.string.BC_BUTTON_OK
    ),
    /**
     * Same title and message as PUMP_NOTIFICATION_ON_CONFIRMATION; only the added Cancel button
     * and the screenId differ.
     */
    PUMP_NOTIFICATION_ON_CONFIRMATION_CANCELABLE(
        screenId = "NOTIFICATIONS_FROM_PUMP_ON_START_UP",
        titleStringId = R.string.BC_TITLE_PUMP_NOTIFICATION_ON_CONFIRMATION,
        messageStringId = R.string.BC_MESSAGE_PUMP_NOTIFICATION_ON_CONFIRMATION,
        firstButtonStringId = R.string.BC_BUTTON_OK,
        secondButtonStringId = R.string.BC_BUTTON_CANCEL
    ),
    /**
     * The title is the app name resource, and USAGE_CONFIRMATION reuses the same Agree/Disagree
     * button pair.
     */
    EULA_CONFIRMATION(
        screenId = "EULA_AGREEMENT",
        titleStringId = R.string.BC_TITLE_APP_NAME,
        messageStringId = R.string.BC_MESSAGE_EULA_CONFIRMATION,
        firstButtonStringId = R.string.BC_BUTTON_AGREE,
        secondButtonStringId = R.string.BC_BUTTON_DISAGREE
    ),
    /**
     * Same text and buttons as CANNOT_CONNECT_TO_SYVADOR; only the screenId tells them apart.
     */
    SAKE_KEYS_RETRIEVING_FAILED(
        screenId = "SAKE_KEYS_RETRIEVING_FAILED",
        titleStringId = R.string.BC_TITLE_CANNOT_CONNECT_TO_SYVADOR,
        messageStringId = R.string.BC_MESSAGE_CANNOT_CONNECT_TO_SYVADOR,
        firstButtonStringId = R.string.BC_BUTTON_RETRY,
        secondButtonStringId = R.string.BC_BUTTON_CANCEL
    ),
    /**
     * Of all entries with titleStringId 0, this is the only one that sets buttons.
     */
    USAGE_CONFIRMATION(
        screenId = "USAGE_CONFIRMATION",
        // no title defined for this popup
        titleStringId = 0,
        messageStringId = R.string.BC_MESSAGE_USAGE_CONFIRMATION,
        firstButtonStringId = R.string.BC_BUTTON_AGREE,
        secondButtonStringId = R.string.BC_BUTTON_DISAGREE
    ),
    EXPORT_LOGS(
        screenId = "EXPORT_LOGS_CONFIRMATION",
        titleStringId = R.string.BC_LABEL_EXPORT_LOGS,
        messageStringId = R.string.BC_CONFIRMATION_POPUP_EXPORT_LOGS,
        firstButtonStringId = R.string.BC_BUTTON_EXPORT,
        secondButtonStringId = R.string.BC_BUTTON_CANCEL
    ),
    /**
     * No screenId is given, so it stays null; the only button is Next.
     */
    BATTERY_OPTIMIZATION(
        titleStringId = R.string.BC_TITLE_BATTERY_OPTIMIZATION,
        messageStringId = R.string.BC_MESSAGE_POPUP_BATTERY_OPTIMIZATION,
        firstButtonStringId = R.string.BC_BUTTON_NEXT
    ),
    /**
     * The second button is a do-not-show-again label, and screenId stays null.
     */
    POWER_SAVE_MODE(
        titleStringId = R.string.BC_TITLE_POWER_SAVE_MODE,
        messageStringId = R.string.BC_MESSAGE_POPUP_POWER_SAVE_MODE,
        firstButtonStringId = R.string.BC_BUTTON_OK,
        secondButtonStringId = R.string.BC_BUTTON_DO_NOT_SHOW_AGAIN
    ),
    /**
     * From here through LOGGING_OUT, every entry has titleStringId 0 and leaves both button ids at
     * 0.
     */
    PAIRING_PROGRESS(
        screenId = "PAIRING_PROGRESS",
        titleStringId = 0,
        messageStringId = R.string.BC_MESSAGE_PAIRING
    ),
    /**
     * Five entries use BC_MESSAGE_PLEASE_WAIT: this one, WEB_INTERFACE_LOADING, EULA_LOADING,
     * OLD_PUMP_DATA_DELETION and PROCESSING. Only screenId tells them apart, and PROCESSING leaves
     * it null.
     */
    SAKE_KEYS_RETRIEVING(
        screenId = "18.13-SAKEKeysRetrievingPopup",
        titleStringId = 0,
        messageStringId = R.string.BC_MESSAGE_PLEASE_WAIT
    ),
    WEB_INTERFACE_LOADING(
        screenId = "WEB_INTERFACE_LOADING",
        titleStringId = 0,
        messageStringId = R.string.BC_MESSAGE_PLEASE_WAIT
    ),
    EULA_LOADING(
        screenId = "EULA_LOADING",
        titleStringId = 0,
        messageStringId = R.string.BC_MESSAGE_PLEASE_WAIT
    ),
    OLD_PUMP_DATA_DELETION(
        screenId = "OLD_PUMP_DATA_DELETION",
        titleStringId = 0,
        messageStringId = R.string.BC_MESSAGE_PLEASE_WAIT
    ),
    /**
     * These two pass only the required ids, so every other field takes its default: a null
     * screenId and 0 for the rest.
     */
    PROCESSING(titleStringId = 0, messageStringId = R.string.BC_MESSAGE_PLEASE_WAIT),
    LOGGING_OUT(titleStringId = 0, messageStringId = R.string.BC_MESSAGE_LOGGING_OUT),
    /**
     * The only button is Settings, and screenId stays null.
     */
    BLUETOOTH_PERMISSION_REQUIRED(
        titleStringId = R.string.BC_TITLE_BLUETOOTH_PERMISSIONS_REQUIRED,
        messageStringId = R.string.BC_MESSAGE_BLUETOOTH_PERMISSIONS_REQUIRED,
        firstButtonStringId = R.string.BC_BUTTON_SETTINGS
    ),
    /**
     * The title resource is FOTA_POPUP_TITLE_SYVADOR_SYNC rather than a BC_TITLE_ one; screenId
     * stays null and only an OK button is set.
     */
    HATS_IN_PROGRESS(
        titleStringId = R.string.FOTA_POPUP_TITLE_SYVADOR_SYNC,
        messageStringId = R.string.BC_MESSAGE_HATS_IN_PROGRESS,
        firstButtonStringId = R.string.BC_BUTTON_OK,
    )
}
