/*
 * Deletes every notification channel the app currently has, as the migration from version 4 to 5.
 * The deletion runs only when the returned Completable is subscribed.
 */
package app.migration

import android.app.NotificationManager
import android.content.Context
import database.migration.Migration
import io.reactivex.Completable
import org.slf4j.LoggerFactory

/**
 * This is removing all existing notification channels.
 */
class NotificationChannelMigrationFrom4to5(
    private val context: Context
) : Migration(4, 5) {

    companion object {
        private val logger = LoggerFactory.getLogger("MigrationFrom4to5")
    }

    private fun deleteChannels() {
        // The safe calls make this a no-op when the service or its channel list is null, so
        // migrate still completes.
        context.getSystemService(NotificationManager::class.java)?.apply {
            notificationChannels?.forEach { channel ->
                logger.debug("Delete notification channel with id: " + channel.id)
                deleteNotificationChannel(channel.id)
            }
        }
    }

    override fun migrate(): Completable {
        logger.debug("Start migrating from version 4 to 5")
        return Completable.fromAction {
            deleteChannels()
        }
    }
}
