/*
 * Tracks that an update finished by sending the factory's completion event to the analytics
 * manager.
 */
package app.analytics.usecase

import app.analytics.AnalyticsEventFactory
import app.analytics.AnalyticsManager

class TrackUpdateCompletedUseCase(
    private val appAnalyticsEventProvider: AnalyticsEventFactory,
    private val appAnalyticsManager: AnalyticsManager,
) {
    /**
     * Takes no arguments, so the event holds only what the factory supplies.
     */
    fun trackUpdateCompleted() {
        appAnalyticsManager.track(appAnalyticsEventProvider.updateCompleted())
    }
}
