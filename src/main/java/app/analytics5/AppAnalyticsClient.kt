package app.analytics5

/**
 * Network client which sends app analytics data to the server.
 */
interface AppAnalyticsClient {
    /**
     * Uploads one portion of app analytics data. Throws if the data cannot be delivered.
     */
    fun upload(analyticsData: AppAnalyticsUploadingData)
}
