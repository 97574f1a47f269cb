/*
 * Looks up a screen's display title and uidd id in the analytics mapping and tracks a
 * screen-exited event built from those values and the screen id.
 */
package app.analytics.usecase

import app.analytics.AnalyticsEventFactory
import app.analytics.AnalyticsManager
import analytics.AnalyticsMapping

class TrackScreenExitUseCase(
    private val appAnalyticsEventProvider: AnalyticsEventFactory,
    private val appAnalyticsManager: AnalyticsManager,
    private val analyticsRegistry: AnalyticsMapping,
) {
    fun trackScreenExit(screenId: String) {
        val displayableName = analyticsRegistry.getScreenTitle(screenId)
        val uiddId = analyticsRegistry.getUiddId(screenId)
        // Unlike the screen-enter case, no log line is written here.
        appAnalyticsManager.track(appAnalyticsEventProvider.screenExited(screenId, displayableName, uiddId))
    }
}
