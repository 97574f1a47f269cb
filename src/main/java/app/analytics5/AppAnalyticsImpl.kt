/*
 * Implements AppAnalytics by handing tracked events to the record repository and uploads to the
 * uploading manager. An AtomicBoolean stops uploads from overlapping: upload defers its check to
 * subscription time, and the flag is cleared when the upload ends. The companion sets up
 * AppAnalyticsHolder, then schedules uploading and clearing from the stored configuration before
 * returning the holder's instance.
 */
package app.analytics5

import android.content.Context
import analytics4.AnalyticsRecords
import app.analytics.upload.AppAnalyticsUploadingManager
import app.analytics4.AppAnalyticsHolder
import io.reactivex.Completable
import java.util.concurrent.atomic.AtomicBoolean
import org.slf4j.LoggerFactory

internal class AppAnalyticsImpl(
        override val configurator: AppAnalyticsConfigurator,
        private val analyticRecordRepository: AnalyticsRecords,
        private val uploadingManager: AppAnalyticsUploadingManager
) : AppAnalytics {

    override fun track(event: AnalyticsEvent) {
        analyticRecordRepository.addEvent(event)
    }

    override fun upload(): Completable {
        // The flag is checked and set in one atomic step when the returned Completable is subscribed.
        return Completable.defer {
        if (!uploadInProgress.compareAndSet(false, true)) {
            // A second subscriber that arrives while an upload runs gets a Completable that only
            // logs and completes, so it does not wait for the running upload.
            return@defer Completable.fromAction { logger.debug("App analytics uploading already in progress.") }
        }

        uploadingManager.createUploadCompletable()
                .doOnSubscribe {
                    logger.debug("Started app analytics uploading.")
                }
                .doOnComplete {
                    uploadInProgress.set(false)
                    logger.debug("App analytics uploading completed.")
                }
                .doOnError { throwable ->
                    uploadInProgress.set(false)
                    logger.error("App analytics uploading failed: ", throwable)
                }
                .doFinally {
                    // doFinally also runs on disposal, so a cancelled upload clears the flag as
                    // well.
                    uploadInProgress.set(false)
                    logger.debug("App analytics uploading finished.")
                }
        }
    }

    companion object {

        private val logger = LoggerFactory.getLogger("AppAnalyticsImpl")

        fun getInstance(): AppAnalytics {
            return AppAnalyticsHolder.appAnalytics
        }

        fun initialize(context: Context): AppAnalytics {
            AppAnalyticsHolder.initialize(context)
            applyConfiguration()
            return getInstance()
        }

        private fun applyConfiguration() {
            val configurator = AppAnalyticsHolder.configurator
            val appAnalyticsSchedulerProvider = AppAnalyticsHolder.appAnalyticsSchedulerProvider

            // Picks the scheduler for the stored type; uploading is scheduled only when
            // auto-upload is enabled, while clearing is always scheduled.
            val scheduler = appAnalyticsSchedulerProvider.getScheduler(configurator.schedulerType)

            if (configurator.isAutoUploadEnabled) {
                scheduler.scheduleExact(configurator.uploadInterval)
            }

            scheduler.scheduleInexact(configurator.clearingInterval)
        }
    }

    /**
     * Belongs to each instance; false means no upload is running.
     */
    private var uploadInProgress = AtomicBoolean(false)
}
