package app.analytics5

/**
 * Type of the scheduler which will schedule app analytics periodic uploading and clearing
 */
enum class SchedulerType {
    EXACT_TIME,

    /**
     * The configurator uses INEXACT_TIME when no type is stored.
     */
    INEXACT_TIME
}
