/*
 * Turns a failed update check's error into a failure event through the event factory and sends
 * that event via the analytics manager.
 */
package app.analytics.usecase

import app.analytics.AnalyticsEventFactory
import app.analytics.AnalyticsManager

class TrackCheckForUpdateFailedEventUseCase(
    private val appAnalyticsEventProvider: AnalyticsEventFactory,
    private val appAnalyticsManager: AnalyticsManager
) {

    fun track(error: Throwable) {
        appAnalyticsManager.track(appAnalyticsEventProvider.checkForUpdateFailed(error))
    }
}
