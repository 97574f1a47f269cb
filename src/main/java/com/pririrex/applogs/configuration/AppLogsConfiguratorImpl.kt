package com.pririrex.applogs.configuration

import com.pririrex.applogs.AppLogsAppender
import com.pririrex.applogs.MaxLogRecordSizeLimitedAppLogsAppender
import com.pririrex.applogs.api.DispatchingClient
import com.pririrex.applogs.job.JobManager
import com.pririrex.applogs.repository.keyvalue.KeyValueRepository
import java.util.concurrent.TimeUnit

/**
 * Provides AppLogs configuration capabilities.
 */
internal class AppLogsConfiguratorImpl(
    private val keyValueRepository: KeyValueRepository,
    private val logsAppender: AppLogsAppender,
    private val jobManager: JobManager
) : AppLogsConfigurator {
    /**
     * These are held in memory only and never written to keyValueRepository. They stay null until
     * a setter is called.
     */
    var exportClient: DispatchingClient? = null
    var uploadClient: DispatchingClient? = null

    /**
     * Returns date time format for logs.
     * Default value: yyyy-MM-dd HH:mm:ss,SSS
     *
     * @return String
     */
    override fun getLogDateTimeFormat(): String {
        // Each getter prefers the stored value. A null from the repository means nothing was
        // stored, so the default is returned.
        return keyValueRepository.getLogDateTimeFormat() ?: DEFAULT_LOG_DATE_TIME_FORMAT
    }

    /**
     * Sets date time format for logs.
     *
     * @param format the String
     */
    override fun setLogDateTimeFormat(format: String) {
        keyValueRepository.setLogDateTimeFormat(format)
    }

    /**
     * Sets client public key.
     *
     * @param publicKey the String
     */
    override fun setPublicKey(publicKey: String) {
        keyValueRepository.setPublicKey(publicKey)
    }

    /**
     * Returns client public key.
     *
     * @return String
     */
    override fun getPublicKey(): String? {
        return keyValueRepository.getPublicKey()
    }

    /**
     * Returns maximum log record length.
     * Default value: {@link #DEFAULT_MAX_LOG_RECORD_LENGTH}
     *
     * @return int
     */
    override fun getMaxLogRecordLength(): Int {
        // The default is 512 * 1024 = 524,288.
        return keyValueRepository.getMaxLogRecordLength() ?: DEFAULT_MAX_LOG_RECORD_LENGTH
    }

    /**
     * Sets maximum log record length.
     *
     * @param length the int
     */
    override fun setMaxLogRecordLength(length: Int) {
        keyValueRepository.setMaxLogRecordLength(length)
        // Only a MaxLogRecordSizeLimitedAppLogsAppender receives the new limit at once. For other
        // appenders the value is only stored.
        if (logsAppender is MaxLogRecordSizeLimitedAppLogsAppender) {
            logsAppender.maxLogRecordLength = length
        }
    }

    /**
     * Gets the log records lifetime.
     * Default value: one week
     *
     * @return long
     */
    override fun getLogRecordLifeTime(): Long {
        // The value is in milliseconds; the default is 604,800,000 (7 days).
        // AppLogsCleaningManager subtracts it from the last recording time to get the cleaning
        // cutoff.
        return keyValueRepository.getLogRecordLifeTime() ?: DEFAULT_LOG_RECORD_LIFETIME
    }

    /**
     * Sets the log records lifetime.
     *
     * @param lifeTime the long
     */
    override fun setLogRecordLifeTime(lifeTime: Long) {
        keyValueRepository.setLogRecordLifeTime(lifeTime)
    }

    /**
     * Gets the flag indicating whether the logs are uploaded periodically in the background
     * according to the #autoUploadingInterval value.
     *
     * @return boolean
     */
    override fun isAutoUploadingEnabled(): Boolean {
        return keyValueRepository.isAutoUploadingEnabled() ?: DEFAULT_AUTO_UPLOADING_ENABLED
    }

    /**
     * Sets the flag indicating whether the logs are uploaded periodically in the background
     * according to the #autoUploadingInterval value.
     *
     * @param enabled the boolean
     */
    override fun setIsAutoUploadingEnabled(enabled: Boolean) {
        keyValueRepository.setIsAutoUploadingEnabled(enabled)

        // Nothing is scheduled if a job already exists, so enabling twice never adds a second job.
        // An existing job keeps its old interval.
        if (enabled) {
            if (!jobManager.isAutoUploadingJobScheduled()) {
                jobManager.scheduleAutoUploadingJob(getAutoUploadingInterval())
            }
        } else {
            // The job is cancelled without first checking whether one is scheduled.
            jobManager.cancelAutoUploadingJob()
        }
    }

    /**
     * Returns the auto-cleaning interval.
     * Default value: 12 hours
     */
    override fun getAutoCleaningInterval(): Long {
        return keyValueRepository.getAutoCleaningInterval() ?: DEFAULT_CLEANING_INTERVAL
    }

    /**
     * Sets the auto-cleaning interval and reschedules the auto-cleaning job.
     */
    override fun setAutoCleaningInterval(interval: Long) {
        // Compared with the stored value, or the 12 h default (43,200,000 ms). Setting the current
        // value does nothing, so no job is scheduled by this call. The job is rescheduled before
        // the value is stored.
        val oldInterval = getAutoCleaningInterval()
        if (oldInterval != interval) {
            jobManager.cancelAutoCleaningJob()
            jobManager.scheduleAutoCleaningJob(interval)

            keyValueRepository.setAutoCleaningInterval(interval)
        }
    }

    /**
     * Returns the interval for auto-uploading of the logs in background according to the
     * #isAutoUploadingEnabled value.
     * Default value: 24 hrs
     *
     * @return long
     */
    override fun getAutoUploadingInterval(): Long {
        return keyValueRepository.getAutoUploadingInterval() ?: DEFAULT_AUTO_UPLOADING_INTERVAL
    }

    /**
     * Sets the interval for auto-uploading of the logs in background according to the
     * #isAutoUploadingEnabled value.
     *
     * @param interval the long
     */
    override fun setAutoUploadingInterval(interval: Long) {
        // Compared with the stored value, or the 24 h default (86,400,000 ms). When auto-uploading
        // is disabled, only the value is stored. setIsAutoUploadingEnabled(true) schedules with it
        // later.
        val oldInterval = getAutoUploadingInterval()
        if (oldInterval != interval) {
            if (isAutoUploadingEnabled()) {
                if (jobManager.isAutoUploadingJobScheduled()) {
                    jobManager.cancelAutoUploadingJob()
                }
                jobManager.scheduleAutoUploadingJob(interval)
            }

            // This is stored after rescheduling, so if scheduling throws, the old interval remains
            // stored.
            keyValueRepository.setAutoUploadingInterval(interval)
        }
    }

    /**
     * Returns AppLogs appender.
     *
     * @return {@link AppLogsAppender}
     */
    override fun getLogsAppender(): AppLogsAppender {
        return logsAppender
    }

    /**
     * Sets the DispatchingClient for export method.
     *
     * @param client the DispatchingClient
     */
    override fun setExportingDispatchingClient(client: DispatchingClient) {
        this.exportClient = client
    }

    /**
     * Returns the DispatchingClient for export method.
     *
     * @return DispatchingClient
     */
    override fun getExportingDispatchingClient(): DispatchingClient? {
        return exportClient
    }

    /**
     * Sets the DispatchingClient for upload method.
     *
     * @param client the DispatchingClient
     */
    override fun setUploadingDispatchingClient(client: DispatchingClient) {
        this.uploadClient = client
    }

    /**
     * Returns the DispatchingClient for upload method.
     *
     * @return DispatchingClient
     */
    override fun getUploadingDispatchingClient(): DispatchingClient? {
        return uploadClient
    }

    /**
     * Both test delays live in memory only. They start at 0 and are lost with this instance.
     */
    override fun getExportTestDelaySeconds(): Int {
        return exportTestDelaySeconds
    }

    override fun setExportTestDelaySeconds(seconds: Int) {
        exportTestDelaySeconds = seconds
    }

    override fun getUploadTestDelaySeconds(): Int {
        return uploadTestDelaySeconds
    }

    override fun setUploadTestDelaySeconds(seconds: Int) {
        uploadTestDelaySeconds = seconds
    }

    private var exportTestDelaySeconds: Int = 0

    private var uploadTestDelaySeconds: Int = 0

    companion object {
        /**
         * The constant indicates the maximum possible length of one log record.
         */
        const val DEFAULT_MAX_LOG_RECORD_LENGTH: Int = 512 * 1024

        /**
         * The constant indicates the autoUploadingEnabled value = {@value}.
         */
        private const val DEFAULT_AUTO_UPLOADING_ENABLED: Boolean = false

        /**
         * Returned by getLogDateTimeFormat when no format is stored.
         */
        private const val DEFAULT_LOG_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss,SSS"

        /**
         * The constant indicates the default value (in ms) of the log records lifetime = {@value}.
         */
        private val DEFAULT_LOG_RECORD_LIFETIME = TimeUnit.DAYS.toMillis(7)

        /**
         * The constant indicates default auto-uploading interval = {@value}.
         */
        val DEFAULT_AUTO_UPLOADING_INTERVAL: Long = TimeUnit.HOURS.toMillis(24)

        /**
         * The constant indicates default auto-cleaning interval = {@value}.
         */
        val DEFAULT_CLEANING_INTERVAL: Long = TimeUnit.HOURS.toMillis(12)
    }
}
