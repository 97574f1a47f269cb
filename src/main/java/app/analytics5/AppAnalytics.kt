package app.analytics5

import android.content.Context
import io.reactivex.Completable

/**
 * Interface which defines app related analytics data.
 * Data will be logged as an item in local storage which can be send to cloud.
 */
interface AppAnalytics {

    /**
     * Object which allows configure periodic analytics uploading.
     */
    val configurator: AppAnalyticsConfigurator

    /**
     * Records various app processes.
     *
     * @param event Event which will be recorded
     */
    fun track(event: AnalyticsEvent)

    /**
     * Uploads accumulated analytics data to server.
     *
     * If uploading is already in progress completes without starting a new one.
     * Completes with error if uploading fails.
     *
     * @return Completable object.
     *
     */
    fun upload(): Completable

    /**
     * Factory to create/obtain app analytics objects.
     */
    companion object Factory {

        /**
         * Initializes analytics system.
         *
         * @return AppAnalytics implementation
         */
        @JvmStatic
        fun initialize(context: Context): AppAnalytics {
            // Besides creating the instance, this schedules periodic clearing, and periodic
            // uploading if enabled, from the stored configuration.
            return AppAnalyticsImpl.initialize(context)
        }

        /**
         * Obtains existed object.
         * @return AppAnalytics implementation
         */
        fun getInstance(): AppAnalytics {
            // Returns the object kept by AppAnalyticsHolder; unlike initialize, it schedules
            // nothing.
            return AppAnalyticsImpl.getInstance()
        }
    }
}
