/*
 * Creates the confirm-update started event from the factory and tracks it through the analytics
 * manager whenever track runs.
 */
package app.analytics.usecase

import app.analytics.AnalyticsEventFactory
import app.analytics.AnalyticsManager

class TrackConfirmUpdateStartedEventUseCase(
    private val appAnalyticsEventProvider: AnalyticsEventFactory,
    private val appAnalyticsManager: AnalyticsManager
) {

    fun track() {
        appAnalyticsManager.track(appAnalyticsEventProvider.confirmUpdateStarted())
    }
}
