package app.firmwareupdate

import android.content.Context
import app.resources2.StringResources
import com.pririrex.minimed.bl.notification.AnnunciationType
import com.pririrex.minimed.bl.notification.NotificationSpec
import com.pririrex.minimed.ngpsdk.firmwareupdate.api.model.FirmwareUpdateState

class FirmwareUpdateNotificationMapper(private val context: Context) {

    /**
     * Apart from type, title and body, the spec's fields are the same for every state, except the
     * timestamp taken from the current wall-clock millis.
     */
    fun toNotification(state: FirmwareUpdateState): NotificationSpec {
        val notificationType = state.toNotificationType()
        // The minutes value is a constant, so the transferring message always shows the same
        // figure.
        val (title, body) = notificationType.buildContent(context, DUMMY_MINUTES_REMAINING)
        return NotificationSpec(
            100,
            NotificationSpec.ContentType.MESSAGE,
            notificationType,
            title,
            body,
            System.currentTimeMillis(),
            false,
            NotificationSpec.LayoutType.DEFAULT
        )
    }

    /**
     * Strings are resolved from the given context on each call. Any annunciation type outside
     * these five branches throws.
     */
    private fun AnnunciationType.buildContent(context: Context, minutesRemaining: String): FirmwareNotificationContent {
        return when (this) {
            AnnunciationType.CHECKING_FOR_UPDATE -> FirmwareNotificationContent(
                context.getString(StringResources.FOTA_TITLE_CHECK_FOR_UPDATE),
                context.getString(StringResources.FOTA_MESSAGE_CHECKING_FOR_UPDATES)
            )
            AnnunciationType.CHECKING_TRANSFERRED_PACKAGE -> FirmwareNotificationContent(
                context.getString(StringResources.FOTA_TITLE_DOWNLOAD_UPDATE),
                context.getString(StringResources.FOTA_MESSAGE_CHECKING_PUMP)
            )
            AnnunciationType.CHECKING_PUMP -> FirmwareNotificationContent(
                context.getString(StringResources.FOTA_TITLE_INSTALL),
                context.getString(StringResources.FOTA_MESSAGE_MAKE_SURE_PUMP_ON_HOME_SCREEN)
            )
            AnnunciationType.CHECKING_INSTALLED_PACKAGE -> FirmwareNotificationContent(
                context.getString(StringResources.FOTA_TITLE_INSTALL),
                context.getString(StringResources.FOTA_MESSAGE_CHECKING_PUMP_SOFTWARE)
            )
            // This is the only message with a format argument, and minutesRemaining fills it, for
            // example "90".
            AnnunciationType.TRANSFERRING_PACKAGE -> FirmwareNotificationContent(
                context.getString(StringResources.FOTA_TITLE_DOWNLOAD_UPDATE),
                context.getString(StringResources.FOTA_MESSAGE_ABOUT_MINUTES_REMAINING, minutesRemaining)
            )
            else -> throw IllegalArgumentException("Notification type $this is not expected")
        }
    }

    private fun FirmwareUpdateState.toNotificationType(): AnnunciationType {
        return when (this) {
            FirmwareUpdateState.CHECK_FOR_UPDATE -> AnnunciationType.CHECKING_FOR_UPDATE
            FirmwareUpdateState.CHECK_TRANSFERRED_PACKAGE -> AnnunciationType.CHECKING_TRANSFERRED_PACKAGE
            // Confirming the update is announced as the pump check, whose text uses the install
            // title.
            FirmwareUpdateState.CONFIRM_UPDATE -> AnnunciationType.CHECKING_PUMP
            FirmwareUpdateState.CHECK_INSTALLED_PACKAGE -> AnnunciationType.CHECKING_INSTALLED_PACKAGE
            FirmwareUpdateState.TRANSFER_PACKAGE -> AnnunciationType.TRANSFERRING_PACKAGE
            // IDLE has no notification, so callers must not pass it. Because this when has no else
            // branch, any new state needs a branch added here.
            FirmwareUpdateState.IDLE -> throw IllegalArgumentException("Firmware update state $this is not expected")
        }
    }

    companion object {
        /**
         * Passed as the minutes-remaining text for every transferring notification.
         */
        private const val DUMMY_MINUTES_REMAINING = "90"
    }
}
