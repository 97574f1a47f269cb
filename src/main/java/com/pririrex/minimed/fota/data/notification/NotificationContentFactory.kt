package com.pririrex.minimed.fota.data.notification

/**
 * Builds the title and body for a given notificationType and message.
 */
interface NotificationContentFactory {

    fun create(notificationType: NotificationType, message: String): NotificationContent
}
