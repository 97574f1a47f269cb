/*
 * Shows a notification from a spec, and removes one by its integer ID.
 */
package com.pririrex.minimed.fota.data.notification

interface NotificationPublisher {
    fun show(notificationSpec: NotificationSpec)
    fun remove(notificationId: Int)
}
