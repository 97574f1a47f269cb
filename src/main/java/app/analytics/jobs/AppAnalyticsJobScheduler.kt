/*
 * Schedules two persisted periodic Android JobScheduler jobs and cancels each one on its own: the
 * clearing job service runs under id 171 and the uploading job service under id 170. Each schedule
 * method first asks the system whether a job with its id is pending. If one is, it only logs a
 * warning, so a repeat call keeps the interval already registered. The check and the schedule call
 * sit inside synchronized(this), so two threads cannot both find no pending job and both schedule.
 * The cancel methods check and cancel without that lock.
 */
package app.analytics.jobs

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import app.analytics4.AnalyticsScheduler
import org.slf4j.LoggerFactory
import com.pririrex.appanalytics.job.systemjob.AppAnalyticsClearingJob
import com.pririrex.appanalytics.job.systemjob.AppAnalyticsUploadingJob

internal class AppAnalyticsJobScheduler(
    private val context: Context,
) : AnalyticsScheduler {

    /**
     * Fetched on first use, so building this object does not touch the system service.
     */
    private val jobScheduler by lazy {
        context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
    }

    companion object {
        private val logger = LoggerFactory.getLogger("AppAnalyticsSchedulerJobImpl")
    }

    /**
     * True while the system still holds a job with id 171, the id used both when scheduling and
     * when cancelling the clearing job.
     */
    private val isClearingJobPending: Boolean
        get() {
            val job = jobScheduler.getPendingJob(171)
            return job != null
        }

    /**
     * True while the system still holds a job with id 170, the id used both when scheduling and
     * when cancelling the uploading job.
     */
    private val isUploadingJobPending: Boolean
        get() {
            val job = jobScheduler.getPendingJob(170)
            return job != null
        }

    override fun scheduleInexact(interval: Long) {
        //periodic clearing job
        synchronized(this) {
            if (!isClearingJobPending) {
                val jobBuilder =
                    JobInfo.Builder(
                        171,
                        ComponentName(context, AppAnalyticsClearingJob::class.java)
                    )
                // The flex is the platform minimum, so the job may run only in the narrowest
                // window the platform allows at the end of each interval.
                jobBuilder.setPeriodic(interval, JobInfo.getMinFlexMillis())
                jobBuilder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                // Persisting keeps the job across device reboots, which the platform permits only
                // for apps that hold the boot-completed permission.
                jobBuilder.setPersisted(true)
                val jobInfo = jobBuilder.build()
                val result = jobScheduler.schedule(jobInfo)
                // Only success and failure are handled, and both only produce a log line; nothing
                // is returned to the caller.
                when (result) {
                    JobScheduler.RESULT_SUCCESS -> logger.debug("Periodic app analytics clearing job(id={}) scheduled.", jobInfo.id)
                    JobScheduler.RESULT_FAILURE -> logger.error(
                        "Cannot schedule periodic app analytics clearing job(id={}).",
                        jobInfo.id
                    )
                }
            } else {
                logger.warn("Periodic app analytics clearing job already scheduled.")
            }
        }
    }

    override fun scheduleExact(interval: Long) {
        //periodic app analytics uploading job
        synchronized(this) {
            if (!isUploadingJobPending) {
                val jobBuilder =
                    JobInfo.Builder(
                        170,
                        ComponentName(context, AppAnalyticsUploadingJob::class.java)
                    )
                // Uses the same flex, network and persistence settings as the clearing job; only
                // the id, 170, and the job service class differ.
                jobBuilder.setPeriodic(interval, JobInfo.getMinFlexMillis())
                jobBuilder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                jobBuilder.setPersisted(true)
                val jobInfo = jobBuilder.build()
                val result = jobScheduler.schedule(jobInfo)
                when (result) {
                    JobScheduler.RESULT_SUCCESS -> logger.debug("Periodic app analytics uploading job(id={}) scheduled.", jobInfo.id)
                    JobScheduler.RESULT_FAILURE -> logger.error(
                        "Cannot schedule periodic app analytics uploading job(id={}).",
                        jobInfo.id
                    )
                }
            } else {
                logger.warn("Periodic app analytics uploading job already scheduled.")
            }
        }
    }

    override fun cancelUploading() {
        // Checked without the lock used when scheduling, so a concurrent schedule call may run
        // between the check and the cancel.
        if (isUploadingJobPending) {
            jobScheduler.cancel(170)
            logger.debug("Cancelled periodic app analytics auto uploading job.")
        }
    }

    /**
     * Cancels only the clearing job; the uploading job stays until cancelUploading.
     */
    override fun release() {
        // Cancels id 171 only when it is pending; otherwise nothing happens and nothing is logged.
        if (isClearingJobPending) {
            jobScheduler.cancel(171)
            logger.debug("Cancelled periodic app analytics clearing job.")
        }
    }
}
