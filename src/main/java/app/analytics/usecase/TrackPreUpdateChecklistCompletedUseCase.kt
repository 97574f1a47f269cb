/*
 * Tracks that the pre-update checklist was finished by sending the factory's matching event to the
 * analytics manager.
 */
package app.analytics.usecase

import app.analytics.AnalyticsEventFactory
import app.analytics.AnalyticsManager

class TrackPreUpdateChecklistCompletedUseCase(
    private val appAnalyticsEventProvider: AnalyticsEventFactory,
    private val appAnalyticsManager: AnalyticsManager,
) {
    /**
     * Takes no arguments, so the event holds only what the factory supplies.
     */
    fun trackPreUpdateChecklistCompleted() {
        appAnalyticsManager.track(appAnalyticsEventProvider.preUpdateChecklistCompleted())
    }
}
