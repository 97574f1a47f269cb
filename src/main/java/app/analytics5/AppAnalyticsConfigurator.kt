package app.analytics5

/**
 * Configurator for app-specific analytics.
 *
 * Configurator allows set different configuration values like: periodic analytics uploading interval,
 * analytics record life-time, max record amount, and so on.
 */
interface AppAnalyticsConfigurator {

    /**
     * App analytics client
     */
    var client: AppAnalyticsClient?

    /**
     * Auto uploading interval in millis.
     */
    var uploadInterval: Long

    /**
     * Retention intervals for analytics records in millis. Records older than [retentionInterval] should be deleted from DB
     */
    val retentionInterval: Long

    /**
     * How often records older than [retentionInterval] will be deleted
     */
    var clearingInterval: Long

    /**
     * Type of the scheduler which will schedule app analytics periodic uploading and clearing
     */
    var schedulerType: SchedulerType

    /**
     * Public key.
     */
    var publicKey: String

    /**
     * Maximum record amount.
     *
     * Default value - `50`.
     */
    var maxRecordCount: Int

    /**
     * Allows enable or disable periodic analytics uploading.
     *
     * Default value - `false`.
     */
    var isAutoUploadEnabled: Boolean
}
