/*
 * Publishes firmware-update notifications through the app's Notifier. show maps the notification
 * type to an annunciation type and builds a message spec from the title and body, stamped with the
 * current time. It then shows the spec under the type's instance id, and remove cancels by id.
 */
package app.injection

import com.pririrex.minimed.bl.notification.NotificationSpec as Annunciation
import com.pririrex.minimed.bl.notification.AnnunciationType
import com.pririrex.minimed.bl.notification.Notifier
import com.pririrex.minimed.fota.data.notification.NotificationPublisher
import com.pririrex.minimed.fota.data.notification.NotificationSpec
import com.pririrex.minimed.fota.data.notification.NotificationType

class FirmwareUpdateNotificationAdapter(
    private val notifier: Notifier
) : NotificationPublisher {
    /**
     * The when has no else branch, so a new NotificationType will not compile until it gets a
     * mapping here. Each type maps to the annunciation type of the same name.
     */
    private fun toNotificationType(type: NotificationType): AnnunciationType = when (type) {
        NotificationType.UPDATE_AVAILABLE -> AnnunciationType.UPDATE_AVAILABLE
        NotificationType.DOWNLOAD_COMPLETE -> AnnunciationType.DOWNLOAD_COMPLETE
        NotificationType.FINISH_INSTALL -> AnnunciationType.FINISH_INSTALL
        NotificationType.ACTION_NEEDED -> AnnunciationType.ACTION_NEEDED
        NotificationType.CHECKING_FOR_UPDATE -> AnnunciationType.CHECKING_FOR_UPDATE
        NotificationType.CHECKING_INSTALLED_PACKAGE -> AnnunciationType.CHECKING_INSTALLED_PACKAGE
        NotificationType.CHECKING_PUMP -> AnnunciationType.CHECKING_PUMP
        NotificationType.TRANSFERRING_PACKAGE -> AnnunciationType.TRANSFERRING_PACKAGE
        NotificationType.CHECKING_TRANSFERRED_PACKAGE -> AnnunciationType.CHECKING_TRANSFERRED_PACKAGE
        NotificationType.UNSUCCESSFUL_BACKGROUND_PROCESS -> AnnunciationType.UNSUCCESSFUL_BACKGROUND_PROCESS
    }

    override fun show(notificationSpec: NotificationSpec) {
        // The same instance id identifies both the spec and the shown notification, so remove must
        // be given this id to cancel it.
        val instanceId = notificationSpec.notificationType.instanceId
        val contentType = Annunciation.ContentType.MESSAGE
        val annunciationType = toNotificationType(notificationSpec.notificationType)
        val payload = notificationSpec.content.title
        val content = notificationSpec.content.body
        val sentTime = System.currentTimeMillis()
        val showTimestamp = false
        val layoutType = Annunciation.LayoutType.DEFAULT
        // The arguments are positional, so their order must match the constructor's parameters.
        val spec = Annunciation(
            instanceId, contentType, annunciationType, payload, content, sentTime, showTimestamp, layoutType
        )
        notifier.show(spec, instanceId)
    }

    override fun remove(id: Int) {
        notifier.cancel(id)
    }
}
