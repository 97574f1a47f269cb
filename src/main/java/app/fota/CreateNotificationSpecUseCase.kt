/*
 * Builds a notification spec in two steps. It asks the content factory for content for a type and
 * optional extra text, then pairs that content with the same type.
 */
package app.fota

import com.pririrex.minimed.fota.data.notification.NotificationContentFactory
import com.pririrex.minimed.fota.data.notification.NotificationSpec
import com.pririrex.minimed.fota.data.notification.NotificationType

class CreateNotificationSpecUseCase(private val contentProvider: NotificationContentFactory) {

    /**
     * When a caller leaves out subString, the default is passed on to the content factory.
     */
    fun create(notificationType: NotificationType, subString: String = ""): NotificationSpec {
        val content = contentProvider.create(notificationType, subString)
        return NotificationSpec(content, notificationType)
    }
}
