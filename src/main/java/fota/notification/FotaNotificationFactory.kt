/*
 * Turns a NotificationType into the title and message pair used for firmware-update notifications,
 * looking both up in the app's string resources through the given Context. The when has no else
 * branch, so as an expression it must cover every type, and a new type will not compile until it
 * gets a branch. Only the transfer-progress message uses the argument; every other branch ignores
 * it.
 */
package fota.notification

import android.content.Context
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.fota.data.notification.NotificationContent
import com.pririrex.minimed.fota.data.notification.NotificationContentFactory
import com.pririrex.minimed.fota.data.notification.NotificationType

internal class FotaNotificationFactory(private val context: Context) : NotificationContentFactory {
    /**
     * The argument is only read by TRANSFERRING_PACKAGE; other types can pass any string.
     */
    override fun create(type: NotificationType, argument: String): NotificationContent {
        return when (type) {
            NotificationType.UPDATE_AVAILABLE -> NotificationContent(
                context.getString(R.string.FOTA_LABEL_PUMP_SOFTWARE_UPDATE),
                context.getString(R.string.FOTA_MESSAGE_NEW_SOFTWARE_UPDATE)
            )
            NotificationType.CHECKING_FOR_UPDATE -> NotificationContent(
                context.getString(R.string.FOTA_TITLE_CHECK_FOR_UPDATE),
                context.getString(R.string.FOTA_MESSAGE_CHECKING_FOR_UPDATES)
            )
            // Shares the FOTA_TITLE_INSTALL title with CHECKING_PUMP; only the messages differ.
            NotificationType.CHECKING_INSTALLED_PACKAGE -> NotificationContent(
                context.getString(R.string.FOTA_TITLE_INSTALL),
                context.getString(R.string.FOTA_MESSAGE_CHECKING_PUMP_SOFTWARE)
            )
            NotificationType.FINISH_INSTALL -> NotificationContent(
                context.getString(R.string.FOTA_NOTIFICATION_TITLE_FINISH_UPDATE),
                context.getString(R.string.FOTA_NOTIFICATION_FINISH_UPDATE)
            )
            // Shares the download title with TRANSFERRING_PACKAGE.
            NotificationType.CHECKING_TRANSFERRED_PACKAGE -> NotificationContent(
                context.getString(R.string.FOTA_TITLE_DOWNLOAD_UPDATE),
                context.getString(R.string.FOTA_MESSAGE_CHECKING_PUMP)
            )
            // The argument is filled into the minutes-remaining message, so an argument of "5"
            // appears where the resource places its format argument.
            NotificationType.TRANSFERRING_PACKAGE -> NotificationContent(
                context.getString(R.string.FOTA_TITLE_DOWNLOAD_UPDATE),
                context.getString(R.string.FOTA_MESSAGE_ABOUT_MINUTES_REMAINING, argument)
            )
            NotificationType.CHECKING_PUMP -> NotificationContent(
                context.getString(R.string.FOTA_TITLE_INSTALL),
                context.getString(R.string.FOTA_MESSAGE_MAKE_SURE_PUMP_ON_HOME_SCREEN)
            )
            NotificationType.DOWNLOAD_COMPLETE -> NotificationContent(
                context.getString(R.string.FOTA_NOTIFICATION_TITLE_SOFTWARE_DOWNLOAD_COMPLETE),
                context.getString(R.string.FOTA_NOTIFICATION_SOFTWARE_DOWNLOAD_COMPLETE)
            )
            // Shares the action-needed title with ACTION_NEEDED but uses a different message.
            NotificationType.UNSUCCESSFUL_BACKGROUND_PROCESS -> NotificationContent(
                context.getString(R.string.FOTA_NOTIFICATION_TITLE_ACTION_NEEDED),
                context.getString(R.string.FOTA_NOTIFICATION_RETURN_TO_UPDATER_APP)
            )
            NotificationType.ACTION_NEEDED -> NotificationContent(
                context.getString(R.string.FOTA_NOTIFICATION_TITLE_ACTION_NEEDED),
                context.getString(R.string.FOTA_NOTIFICATION_ACTION_NEEDED)
            )
        }
    }
}
