/*
 * Shows the unsuccessful-background-process notification through BackgroundNotifier.execute. That
 * method builds the spec and publishes it only when the app is not in the foreground.
 */
package app.fota

import com.pririrex.minimed.data.utilities.AppForegroundStateProvider
import com.pririrex.minimed.fota.data.notification.NotificationPublisher
import com.pririrex.minimed.fota.data.notification.NotificationType

class UnsuccessfulBackgroundProcessNotifier(
        createSpecUseCase: CreateNotificationSpecUseCase,
        systemNotificationManager: NotificationPublisher,
        appForegroundStateProvider: AppForegroundStateProvider) :
        BackgroundNotifier(createSpecUseCase, systemNotificationManager, appForegroundStateProvider) {

    /**
     * This type is sent with the default subString, because execute passes no extra text.
     */
    override fun getNotificationType(): NotificationType = NotificationType.UNSUCCESSFUL_BACKGROUND_PROCESS
}
