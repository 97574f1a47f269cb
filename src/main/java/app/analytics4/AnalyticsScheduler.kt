package app.analytics4

/**
 * `AnalyticsScheduler` is an interface for scheduling and cancelling analytics tasks.
 * Implementations of this interface determine the type of scheduling (exact vs inexact).
 */
interface AnalyticsScheduler {
    /**
     * Schedules a task with inexact timing.
     *
     * @param interval The interval before the task is executed.
     */
    fun scheduleInexact(interval: Long)

    /**
     * Schedules a task for an exact time execution.
     *
     * @param interval The interval before the task is executed.
     */
    fun scheduleExact(interval: Long)

    /**
     * Cancels the scheduled uploading task.
     */
    fun cancelUploading()

    /**
     * Releases the scheduler.
     */
    fun release()
}
