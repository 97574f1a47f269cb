/*
 * Sends a check-for-update started event, built by the event factory, through the analytics
 * manager each time track is called.
 */
package app.analytics.usecase

import app.analytics.AnalyticsEventFactory
import app.analytics.AnalyticsManager

class TrackCheckForUpdateStartedEventUseCase(
    private val appAnalyticsEventProvider: AnalyticsEventFactory,
    private val appAnalyticsManager: AnalyticsManager
) {

    fun track() {
        appAnalyticsManager.track(appAnalyticsEventProvider.checkForUpdateStarted())
    }
}
