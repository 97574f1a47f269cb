package app.analytics4

import android.content.Context
import analytics3.AppAnalyticsAlarmScheduler
import app.analytics.jobs.AppAnalyticsJobScheduler
import app.analytics5.SchedulerType

/**
 * `AppAnalyticsSchedulerProvider` is responsible for managing and providing access
 * to different types of analytics schedulers. It acts as a centralized factory to
 * retrieve schedulers based on the desired [SchedulerType].
 *
 * Supported schedulers:
 * - [AppAnalyticsJobScheduler]: For scheduling tasks with inexact timing.
 * - [AppAnalyticsAlarmScheduler]: For scheduling tasks with precise timing.
 *
 * @param context The Android context required for creating schedulers.
 */
class AppAnalyticsSchedulerProvider(private val context: Context) {

    /**
     * Each scheduler is built on first request for its type, and the same instance is returned
     * afterwards. By default, lazy synchronizes so concurrent callers share one instance.
     */
    private val inexactTimeScheduler by lazy { AppAnalyticsJobScheduler(context) }
    private val exactTimeScheduler by lazy { AppAnalyticsAlarmScheduler(context) }

    fun getScheduler(schedulerType: SchedulerType): AnalyticsScheduler {
        // The when is exhaustive over the enum, so a new SchedulerType will not compile until it
        // is mapped here.
        return when (schedulerType) {
            SchedulerType.INEXACT_TIME -> inexactTimeScheduler
            SchedulerType.EXACT_TIME -> exactTimeScheduler
        }
    }
}
