/*
 * Tracks that the post-update checklist was finished by sending the factory's matching event to
 * the analytics manager.
 */
package app.analytics.usecase

import app.analytics.AnalyticsEventFactory
import app.analytics.AnalyticsManager

class TrackPostUpdateChecklistCompletedUseCase(
    private val appAnalyticsEventProvider: AnalyticsEventFactory,
    private val appAnalyticsManager: AnalyticsManager,
) {
    /**
     * Takes no arguments, so the event holds only what the factory supplies.
     */
    fun trackPostUpdateChecklistCompleted() {
        appAnalyticsManager.track(appAnalyticsEventProvider.postUpdateChecklistCompleted())
    }
}
