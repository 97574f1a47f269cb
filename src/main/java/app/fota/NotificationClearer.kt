package app.fota

import com.pririrex.minimed.fota.data.notification.NotificationPublisher

/**
 * Holds no state, so every call reaches the publisher again.
 */
class NotificationClearer(private val notificationManager: NotificationPublisher) {

    // Removes the notification posted under id 1.
    fun clearNotification() {
        notificationManager.remove(1)
    }
}
