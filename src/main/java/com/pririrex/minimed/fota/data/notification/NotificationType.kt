/*
 * Gives each notification kind its display flags; unless overridden, a kind uses instance ID 1, is
 * ongoing, auto-cancels and alerts every time.
 */
package com.pririrex.minimed.fota.data.notification

enum class NotificationType(
    val instanceId: Int = 1,
    val isOngoing: Boolean = true,
    val isAutoCancel: Boolean = true,
    val isAlertOnlyOnce: Boolean = false
) {
    ACTION_NEEDED(isOngoing = false),
    DOWNLOAD_COMPLETE(isOngoing = false),
    FINISH_INSTALL(isOngoing = false),
    UPDATE_AVAILABLE(isOngoing = false),
    /**
     * These four checking kinds and TRANSFERRING_PACKAGE all carry instance ID 100 instead of 1.
     */
    CHECKING_INSTALLED_PACKAGE(instanceId = 100),
    CHECKING_PUMP(instanceId = 100),
    CHECKING_FOR_UPDATE(instanceId = 100),
    CHECKING_TRANSFERRED_PACKAGE(instanceId = 100),
    TRANSFERRING_PACKAGE(instanceId = 100, isAlertOnlyOnce = true),
    UNSUCCESSFUL_BACKGROUND_PROCESS
}
