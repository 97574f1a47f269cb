/*
 * Delivers each event by serialising it to JSON with Gson and logging that JSON at debug level.
 * The same string is then wrapped in an AnalyticsEvent and handed to AppAnalytics.
 */
package app.analytics

import app.analytics5.AnalyticsEvent
import app.analytics5.AppAnalytics
import app.telemetry.AppAnalyticsEvent
import com.google.gson.Gson
import org.slf4j.LoggerFactory

class AppAnalyticsManager(private val appAnalytics: AppAnalytics, private val gson: Gson) :
    AnalyticsManager {

    override fun track(event: AppAnalyticsEvent) {
        val json = gson.toJson(event)
        LOGGER.debug("Analytics event {}", json)
        appAnalytics.track(AnalyticsEvent(json))
    }

    companion object {
        private val LOGGER = LoggerFactory.getLogger("AppAnalyticsManagerImpl")
    }
}
