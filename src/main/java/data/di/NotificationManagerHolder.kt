/*
 * Holds a lazily resolved NotificationPublisher, which is first computed when
 * getNotificationManager reads its value.
 */
package data.di

import com.pririrex.minimed.fota.data.notification.NotificationPublisher

class NotificationManagerHolder(
    notificationManager: Lazy<out NotificationPublisher>
) {
    private val notificationManager: Lazy<NotificationPublisher> =
        notificationManager as Lazy<NotificationPublisher>

    fun getNotificationManager(): NotificationPublisher = notificationManager.value
}
