/*
 * Keeps analytics settings in the AnalyticsSettings store and keeps the active scheduler in step
 * with them. Each getter reads the stored value and falls back to a companion default when the
 * store returns null. Setters for upload interval, clearing interval, scheduler type and
 * auto-upload save the new value and reschedule work on the current scheduler. The interval and
 * type setters do nothing when the value is unchanged, and a type change swaps the scheduler
 * instance that later setters act on.
 */
package app.analytics5

import app.analytics4.AnalyticsScheduler
import app.analytics4.AppAnalyticsSchedulerProvider
import analytics4.AnalyticsSettings
import org.slf4j.LoggerFactory
import java.util.concurrent.TimeUnit

internal class AppAnalyticsConfiguratorImpl(
        private val keyValueRepository: AnalyticsSettings,
        private val appAnalyticsSchedulerProvider: AppAnalyticsSchedulerProvider
) : AppAnalyticsConfigurator {

    /**
     * Replaced only by the schedulerType setter, and every rescheduling call goes through this
     * field.
     */
    private var scheduler: AnalyticsScheduler

    init {
        // Uses the stored type, or INEXACT_TIME when none is stored.
        scheduler = appAnalyticsSchedulerProvider.getScheduler(schedulerType)
    }

    override var uploadInterval: Long
        get() {
            return keyValueRepository.periodicUploadingInterval ?: defaultUploadInterval
        }
        set(millis) {
            val oldInterval = uploadInterval

            if (oldInterval != millis) {
                // Rescheduling happens only while auto-upload is on; otherwise the new interval is
                // just stored and is read when auto-upload is next enabled.
                if (isAutoUploadEnabled) {
                    scheduler.cancelUploading()
                    scheduler.scheduleExact(millis)
                }

                keyValueRepository.setPeriodicUploadingInterval(millis)
                logger.debug("Periodic app analytics auto uploading interval changed to: $millis ms.")
            }
        }

    override var clearingInterval: Long
        get() {
            return keyValueRepository.periodicClearingInterval ?: defaultClearingInterval
        }
        set(millis) {
            val oldInterval = clearingInterval

            // Example: with nothing stored the old value is the 24-hour default, so setting
            // 86400000 ms changes nothing and skips rescheduling.
            if (oldInterval != millis) {

                scheduler.release()
                scheduler.scheduleInexact(millis)

                keyValueRepository.setPeriodicClearingInterval(millis)
                logger.debug("Periodic app analytics clearing interval changed to: $millis ms.")
            }
        }

    override var schedulerType: SchedulerType
        get() {
            return keyValueRepository.schedulerType ?: defaultSchedulerType
        }
        set(type) {
            val oldType = schedulerType

            if (oldType != type) {
                keyValueRepository.setSchedulerType(type)

                // The outgoing scheduler gets cancelUploading and release before it is replaced;
                // uploading, when enabled, and clearing are then scheduled on the new one with the
                // current intervals.
                scheduler.cancelUploading()
                scheduler.release()

                scheduler = appAnalyticsSchedulerProvider.getScheduler(type)

                if (isAutoUploadEnabled) {
                    scheduler.scheduleExact(uploadInterval)
                }

                scheduler.scheduleInexact(clearingInterval)

                logger.debug("Scheduler type changed to: $type")
            }
        }

    override var publicKey: String
        get() {
            return keyValueRepository.rsaPublicKey ?: ""
        }
        set(publicKey) {
            keyValueRepository.setRsaPublicKey(publicKey)
        }

    override val retentionInterval: Long
        get() {
            return keyValueRepository.recordLifeTime ?: defaultRetentionInterval
        }

    override var maxRecordCount: Int
        get() {
            // Backed by the store's minimum-records-to-upload value, defaulting to 50.
            return keyValueRepository.minimumRecordsToUpload ?: 50
        }
        set(count) {
            keyValueRepository.setMinimumRecordsToUpload(count)
        }

    /**
     * Held only in memory, not in the store, so each new instance starts with null.
     */
    override var client: AppAnalyticsClient? = null

    override var isAutoUploadEnabled: Boolean
        get() {
            return keyValueRepository.periodicUploadingEnabled ?: false
        }
        set(enabled) {
            // Saved before scheduling, and scheduling runs on every call even if the flag was
            // already set, unlike the interval setters.
            keyValueRepository.setPeriodicUploadingEnabled(enabled)

            if (enabled) {
                val interval = uploadInterval
                scheduler.scheduleExact(uploadInterval)
                logger.debug("Periodic app analytics auto uploading enabled, interval: $interval ms.")
            } else {
                scheduler.cancelUploading()
                logger.debug("Periodic app analytics auto uploading disabled.")
            }
        }

    companion object {

        private val logger = LoggerFactory.getLogger("AppAnalyticsConfiguratorImpl")

        private val defaultUploadInterval = TimeUnit.HOURS.toMillis(24)
        private val defaultRetentionInterval = TimeUnit.DAYS.toMillis(7)
        private val defaultClearingInterval = TimeUnit.HOURS.toMillis(24)

        private val defaultSchedulerType = SchedulerType.INEXACT_TIME
    }
}
