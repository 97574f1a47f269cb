/*
 * Tracks that the software is already up to date by sending the factory's event to the analytics
 * manager.
 */
package app.analytics.usecase

import app.analytics.AnalyticsEventFactory
import app.analytics.AnalyticsManager

class TrackUpToDateUseCase(
    private val appAnalyticsEventProvider: AnalyticsEventFactory,
    private val appAnalyticsManager: AnalyticsManager,
) {
    /**
     * Takes no arguments and reports no version details.
     */
    fun trackUpToDate() {
        appAnalyticsManager.track(appAnalyticsEventProvider.upToDate())
    }
}
