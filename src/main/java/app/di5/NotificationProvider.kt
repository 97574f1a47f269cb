package app.di5

import com.pririrex.minimed.fota.data.notification.NotificationContentFactory

/**
 * Provides access to FOTA notification content.
 */
interface NotificationProvider {

    /**
     * Exposes FOTA notification content.
     */
    val notificationProvider: NotificationContentFactory
}
