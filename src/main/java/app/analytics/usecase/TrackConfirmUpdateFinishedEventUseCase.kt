/*
 * Reports a finished update confirmation by asking the factory for its confirm-update succeeded
 * event and tracking that through the analytics manager.
 */
package app.analytics.usecase

import app.analytics.AnalyticsEventFactory
import app.analytics.AnalyticsManager

/**
 * Sends a succeeded event on every call.
 */
class TrackConfirmUpdateFinishedEventUseCase(
    private val appAnalyticsEventProvider: AnalyticsEventFactory,
    private val appAnalyticsManager: AnalyticsManager
) {

    fun track() {
        appAnalyticsManager.track(appAnalyticsEventProvider.confirmUpdateSucceeded())
    }
}
