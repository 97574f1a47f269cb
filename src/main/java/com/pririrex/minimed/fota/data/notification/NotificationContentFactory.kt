package com.pririrex.minimed.fota.data.notification

/**
 * Builds the title and body for a given notification type and argument.
 */
interface NotificationContentFactory {

    fun create(type: NotificationType, argument: String): NotificationContent
}
