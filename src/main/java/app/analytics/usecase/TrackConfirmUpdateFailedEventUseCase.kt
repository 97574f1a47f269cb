/*
 * Converts a confirm-update error into a failure event via the factory and sends it through the
 * analytics manager for tracking.
 */
package app.analytics.usecase

import app.analytics.AnalyticsEventFactory
import app.analytics.AnalyticsManager

class TrackConfirmUpdateFailedEventUseCase(
    private val appAnalyticsEventProvider: AnalyticsEventFactory,
    private val appAnalyticsManager: AnalyticsManager
) {

    fun track(error: Throwable) {
        appAnalyticsManager.track(appAnalyticsEventProvider.confirmUpdateFailed(error))
    }
}
