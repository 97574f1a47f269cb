package com.pririrex.applogs.job

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import com.pririrex.applogs.clean.AppLogsCleaningJob
import com.pririrex.applogs.dispatch.upload.AppLogsUploadingJob
import com.pririrex.applogs.utils.internallogger.Logger

/**
 * Scheduler of Android jobs.
 */
internal class JobManager(private val context: Context) {

    /**
     * Lazy, so the system service is looked up on first use rather than when the manager is built.
     */
    private val jobScheduler: Lazy<JobScheduler> = lazy {
        context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
    }


    /**
     * Any time called - checks corresponding job in the scheduler.
     *
     * @return true - in case the job is pending, false - otherwise.
     */
    private fun isJobsInPending(id: Int): Boolean {
        // Non-null for any job still registered with the scheduler, including a periodic job
        // waiting between runs.
        return jobScheduler.value.getPendingJob(id) != null
    }

    /**
     * Cancels periodic auto cleaning job if present in scheduler.
     */
    fun cancelAutoCleaningJob() {
        // Cancelling an id that has no scheduled job has no effect.
        jobScheduler.value.cancel(AUTO_CLEANING_JOB_ID)
        LOGGER.debug("Cancelled auto cleaning job.")
    }

    /**
     * Cancels periodic auto uploading job if present in scheduler.
     */
    fun cancelAutoUploadingJob() {
        jobScheduler.value.cancel(AUTO_UPLOADING_JOB_ID)
        LOGGER.debug("Canceled auto uploading job.")
    }

    /**
     * Checks if the periodic uploading job scheduled.
     *
     * @return true - in case the job is scheduled, false - otherwise.
     */
    fun isAutoUploadingJobScheduled() = isJobsInPending(AUTO_UPLOADING_JOB_ID)

    /**
     * Schedules periodic auto cleaning job if not already pending.
     *
     * @param periodMillis job execution periodicity.
     */
    fun scheduleAutoCleaningJob(periodMillis: Long) {
        // Synchronized so two callers cannot both see no pending job and schedule it twice.
        // Scheduling an existing id would replace the job and restart its period.
        @Suppress("DEPRECATION")
        synchronized(this) {
            if (!isJobsInPending(AUTO_CLEANING_JOB_ID)) {
                // The flex is the platform minimum, so each run falls in a short window at the end
                // of its period. Persisted jobs are restored after a device reboot.
                val result = jobScheduler.value.schedule(
                    JobInfo
                        .Builder(
                            AUTO_CLEANING_JOB_ID,
                            ComponentName(context, AppLogsCleaningJob::class.java)
                        )
                        .setPeriodic(periodMillis, JobInfo.getMinFlexMillis())
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE)
                        .setPersisted(true)
                        .build()
                )
                // Only success and failure are logged. Nothing is returned, so callers cannot tell
                // whether scheduling worked.
                when (result) {
                    JobScheduler.RESULT_SUCCESS ->
                        LOGGER.debug("Auto cleaning job(id={$AUTO_CLEANING_JOB_ID}) scheduled.")
                    JobScheduler.RESULT_FAILURE ->
                        LOGGER.warning("Cannot schedule auto cleaning job(id={$AUTO_CLEANING_JOB_ID}).")
                }
            } else {
                LOGGER.debug("Auto cleaning job has been already scheduled.")
            }
        }
    }

    /**
     * Schedules periodic auto uploading job if not already pending.
     *
     * @param periodMillis job execution periodicity.
     */
    fun scheduleAutoUploadingJob(periodMillis: Long) {
        @Suppress("DEPRECATION")
        synchronized(this) {
            // Schedule the job only if there is no such job pending
            if (!isJobsInPending(AUTO_UPLOADING_JOB_ID)) {
                // Unlike cleaning, uploading requires a network connection of any type before it
                // runs.
                val result = jobScheduler.value.schedule(
                    JobInfo
                        .Builder(
                            AUTO_UPLOADING_JOB_ID,
                            ComponentName(context, AppLogsUploadingJob::class.java)
                        )
                        .setPeriodic(periodMillis, JobInfo.getMinFlexMillis())
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                        .setPersisted(true)
                        .build()
                )
                when (result) {
                    JobScheduler.RESULT_SUCCESS ->
                        LOGGER.debug("Auto uploading job(id={$AUTO_UPLOADING_JOB_ID}) scheduled.")
                    JobScheduler.RESULT_FAILURE ->
                        LOGGER.warning("Cannot schedule auto uploading job(id={$AUTO_UPLOADING_JOB_ID}).")
                }
            } else {
                LOGGER.debug("Auto uploading job has been already scheduled.")
            }
        }
    }

    companion object {
        /**
         * These ids must stay stable. Persisted jobs are found by id, and changing one would leave
         * the old job scheduled under the previous id.
         */
        const val AUTO_CLEANING_JOB_ID = 252
        const val AUTO_UPLOADING_JOB_ID = 255

        private val LOGGER = Logger.get("JobManager")
    }
}
