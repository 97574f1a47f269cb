/*
 * Shows the download-complete notification when execute is called. BackgroundNotifier does the
 * foreground check, builds the spec and publishes it.
 */
package app.fota

import com.pririrex.minimed.data.utilities.AppForegroundStateProvider
import com.pririrex.minimed.fota.data.notification.NotificationPublisher
import com.pririrex.minimed.fota.data.notification.NotificationType

class DownloadCompleteNotifier(
    createSpecUseCase: CreateNotificationSpecUseCase,
    systemNotificationManager: NotificationPublisher,
    appForegroundStateProvider: AppForegroundStateProvider) :
    BackgroundNotifier(createSpecUseCase, systemNotificationManager, appForegroundStateProvider) {
    /**
     * execute reads this type each time it runs, and it is passed to the spec builder with no
     * extra text.
     */
    override fun getNotificationType(): NotificationType = NotificationType.DOWNLOAD_COMPLETE
}
