/*
 * Tracks that a new update is available by passing the factory's event for it to the analytics
 * manager.
 */
package app.analytics.usecase

import app.analytics.AnalyticsEventFactory
import app.analytics.AnalyticsManager

class TrackNewUpdateAvailableUseCase(
    private val appAnalyticsEventProvider: AnalyticsEventFactory,
    private val appAnalyticsManager: AnalyticsManager,
) {
    /**
     * Takes no arguments and reports no version details.
     */
    fun trackNewUpdateAvailable() {
        appAnalyticsManager.track(appAnalyticsEventProvider.newUpdateAvailable())
    }
}
