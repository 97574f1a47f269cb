/*
 * Builds a system notification from a NotificationSpec. The spec's priority picks the notification
 * channel and also sets the alert-once, auto-cancel and ongoing flags. Title and message come
 * straight from the spec. Tapping the notification launches MainActivity through an immutable
 * PendingIntent.
 */
package app.notification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.pririrex.diabetes.minimedmobile.us.R
import com.pririrex.minimed.bl.notification.NotificationSpec
import com.pririrex.minimed.ui.fota.main.MainActivity

open class PumpNotificationBuilder(private val context: Context) {

    fun buildNotification(
        notificationSpec: NotificationSpec,
        notificationManager: NotificationManager
    ): Notification {

        val channel = notificationSpec.priority.notificationChannelCategory
        // Only the channel's id is used. The priority's channel category resolves the channel
        // using the context and the given manager.
        val channelId = channel.provideChannel(context, notificationManager).id

        return Notification.Builder(context, channelId).apply {
            // The big-text style shows the whole message when expanded, while setContentText
            // supplies the collapsed one-line text.
            setStyle(Notification.BigTextStyle().bigText(notificationSpec.message))
            setSmallIcon(R.drawable.notification_icon)
            setContentTitle(notificationSpec.title)
            setContentText(notificationSpec.message)
            val annunciationType = notificationSpec.priority
            setOnlyAlertOnce(annunciationType.isAlertOnlyOnce)
            setAutoCancel(annunciationType.isAutoCancel)
            setOngoing(annunciationType.isOngoing)
            setContentIntent(createContentIntent())
            setShowWhen(true)
        }.build()
    }

    private fun createContentIntent(): PendingIntent {
        // ACTION_MAIN with CATEGORY_LAUNCHER gives the same intent the launcher uses to start
        // MainActivity.
        val notificationIntent = Intent(context, MainActivity::class.java)
            .apply {
                action = Intent.ACTION_MAIN
                addCategory(Intent.CATEGORY_LAUNCHER)
            }

        // Request code 0 and an equal intent give every notification the same PendingIntent
        // identity. FLAG_IMMUTABLE is set because newer Android versions require a mutability
        // flag.
        return PendingIntent.getActivity(
            context,
            0,
            notificationIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
    }
}
