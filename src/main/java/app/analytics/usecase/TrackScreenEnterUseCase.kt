/*
 * Looks up a screen's display title and uidd id in the analytics mapping, tracks a screen-entered
 * event built from those values and the screen id, then logs the screen id.
 */
package app.analytics.usecase

import app.analytics.AnalyticsEventFactory
import app.analytics.AnalyticsManager
import analytics.AnalyticsMapping
import org.slf4j.LoggerFactory

class TrackScreenEnterUseCase(
    private val appAnalyticsEventProvider: AnalyticsEventFactory,
    private val appAnalyticsManager: AnalyticsManager,
    private val analyticsRegistry: AnalyticsMapping,
) {
    companion object {
        /**
         * Output from this class is logged under this fixed name.
         */
        private val logger = LoggerFactory.getLogger("TrackScreenEnterEventUseCase")
    }

    fun trackScreenEnter(screenId: String) {
        val displayableName = analyticsRegistry.getScreenTitle(screenId)
        val uiddId = analyticsRegistry.getUiddId(screenId)

        // The log line is written only after tracking returns, so a throwing track call leaves no
        // log entry.
        appAnalyticsManager.track(appAnalyticsEventProvider.screenEntered(screenId, displayableName, uiddId))
        logger.info("Showing {}.", screenId)
    }
}
