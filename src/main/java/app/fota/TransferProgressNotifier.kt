/*
 * Publishes a transferring-package notification that carries the given remaining-time text. Unlike
 * the BackgroundNotifier subclasses, it does not check the foreground state.
 */
package app.fota

import com.pririrex.minimed.fota.data.notification.NotificationPublisher
import com.pririrex.minimed.fota.data.notification.NotificationType

class TransferProgressNotifier(
    private val createSpecUseCase: CreateNotificationSpecUseCase,
    private val notificationManager: NotificationPublisher) {

    fun notifyTransferring(timeRemaining: String) {
        notificationManager.show(createSpecUseCase.create(NotificationType.TRANSFERRING_PACKAGE, timeRemaining))
    }
}
