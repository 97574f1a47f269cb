/*
 * Shows the update-available notification through BackgroundNotifier.execute. That method skips
 * publishing while the app is in the foreground.
 */
package app.fota

import com.pririrex.minimed.data.utilities.AppForegroundStateProvider
import com.pririrex.minimed.fota.data.notification.NotificationPublisher
import com.pririrex.minimed.fota.data.notification.NotificationType

class UpdateAvailableNotifier(
    createSpecUseCase: CreateNotificationSpecUseCase,
    systemNotificationManager: NotificationPublisher,
    appForegroundStateProvider: AppForegroundStateProvider
) : BackgroundNotifier(createSpecUseCase, systemNotificationManager, appForegroundStateProvider) {

    /**
     * The return type is inferred as NotificationType, which matches the abstract declaration.
     */
    override fun getNotificationType() = NotificationType.UPDATE_AVAILABLE

}
