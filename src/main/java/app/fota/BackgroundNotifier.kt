/*
 * Shows a system notification only when the app is not in the foreground. Each subclass supplies
 * the notification type through getNotificationType, and execute turns that type into a spec and
 * publishes it.
 */
package app.fota

import com.pririrex.minimed.data.utilities.AppForegroundStateProvider
import com.pririrex.minimed.fota.data.notification.NotificationPublisher
import com.pririrex.minimed.fota.data.notification.NotificationType

abstract class BackgroundNotifier(
        private val createSpecUseCase: CreateNotificationSpecUseCase,
        private val systemNotificationManager: NotificationPublisher,
        private val appForegroundStateProvider: AppForegroundStateProvider
) {

    fun execute() {
        // In the foreground execute does nothing at all, so no spec is built and nothing is
        // published.
        if (!appForegroundStateProvider.isInForeground()) {
            systemNotificationManager.show(createSpecUseCase.create(getNotificationType()))
        }
    }

    abstract fun getNotificationType(): NotificationType
}
