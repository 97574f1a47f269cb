/*
 * Pairs notification text with its type, which supplies the display flags.
 */
package com.pririrex.minimed.fota.data.notification

data class NotificationSpec(
    val content: NotificationContent,
    val notificationType: NotificationType
)
